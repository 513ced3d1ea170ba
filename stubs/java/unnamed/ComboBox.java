// Stand-in for the UI toolkit's combo box (ComboBox role): a one-line list.
package unnamed;

public class ComboBox extends Widget {
    public ComboBox() {
    }

    String defaultStyleName() {
        return "ComboBox";
    }
}
