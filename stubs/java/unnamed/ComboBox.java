// Stand-in for the UI toolkit's combo box (ComboBox role): a one-line list.
package unnamed;

public class ComboBox extends UiList {
    public ComboBox() {
    }

    String defaultStyleName() {
        return "ComboBox";
    }
}
