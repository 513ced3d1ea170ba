// Stand-in for the UI toolkit's layout manager base (Layout role).
package unnamed;

public abstract class Layout {
    abstract void layout(Container c);

    /** The children's preferred widths side by side. */
    int prefWidth(Container c) {
        int r = 0;
        for (int i = 0; i < c.getChildCount(); i++) {
            r += c.getChild(i).prefWidth();
        }
        return r;
    }

    abstract int prefHeight(Container c, int width);
}
