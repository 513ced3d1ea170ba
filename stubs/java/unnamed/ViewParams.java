// Stand-in for the UI toolkit's command (Command role): a labelled id.
package unnamed;

public class ViewParams {
    private String name;
    private int type;

    public ViewParams(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
