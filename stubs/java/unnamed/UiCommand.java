// Stand-in for the UI toolkit's command (Command role): its id.
package unnamed;

public class UiCommand {
    private int type;

    /**
     * Always 0 in this stub, since nothing sets type; the toolkit's command returns the id it was
     * built with.
     */
    public int getType() {
        return type;
    }
}
