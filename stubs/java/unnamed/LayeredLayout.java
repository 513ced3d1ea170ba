// Stand-in for the UI toolkit's layered layout (LayeredLayout role): every child fills the container.
package unnamed;

public class LayeredLayout extends Layout {
    public LayeredLayout() {
    }

    void layout(Container c) {
        for (int i = 0; i < c.getChildCount(); i++) {
            c.place(c.getChild(i), 0, 0, c.innerW(), c.innerH());
        }
    }

    int prefWidth(Container c) {
        int r = 0;
        for (int i = 0; i < c.getChildCount(); i++) {
            r = Math.max(r, c.getChild(i).prefWidth());
        }
        return r;
    }

    int prefHeight(Container c, int width) {
        int r = 0;
        for (int i = 0; i < c.getChildCount(); i++) {
            r = Math.max(r, c.getChild(i).prefHeight(width));
        }
        return r;
    }
}
