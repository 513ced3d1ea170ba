// Stand-in for the UI toolkit's text field (TextField role): an editable one-line Caption.
package unnamed;

public class UiTextField extends Caption {
    public UiTextField(String text, int columns) {
        super(text);
        setEditable(true);
    }

    String defaultStyleName() {
        return "TextField";
    }

    public void setWrapping(boolean wrapping) {
    }
}
