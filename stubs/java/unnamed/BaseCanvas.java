// Stand-in for the UI toolkit's dialog (Dialog role): a form shown modeless above the current form.
package unnamed;

public class BaseCanvas extends CellSelection {
    public BaseCanvas() {
    }

    String defaultStyleName() {
        return "Dialog";
    }

    public void dispose() {
        FocusManager.getInstance().closeDialog(this);
    }
}
