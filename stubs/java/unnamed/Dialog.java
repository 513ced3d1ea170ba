// Stand-in for the UI toolkit's dialog (Dialog role): a form shown modeless above the current form.
package unnamed;

public class Dialog extends UiForm {
    public Dialog() {
    }

    String defaultStyleName() {
        return "Dialog";
    }

    public void dispose() {
        UiDisplay.getInstance().closeDialog(this);
    }
}
