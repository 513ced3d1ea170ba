// Stand-in for the UI toolkit's box layout (BoxLayout role): 1 = horizontal, 2 = vertical.
package unnamed;

public class AxisLayout extends Layout {
    private int axis;

    public AxisLayout(int axis) {
        this.axis = axis;
    }

    void layout(Container c) {
        int pos = 0;
        int cw = c.innerW();
        for (int i = 0; i < c.getChildCount(); i++) {
            CellComponent k = c.getChild(i);
            if (!k.visible) {
                c.place(k, 0, 0, 0, 0);
            } else if (axis == 2) {
                int kh = k.prefHeight(cw);
                c.place(k, 0, pos, cw, kh);
                pos += kh;
            } else {
                int kw = Math.min(k.prefWidth(), Math.max(0, cw - pos));
                c.place(k, pos, 0, kw, c.innerH());
                pos += kw;
            }
        }
    }

    int prefWidth(Container c) {
        int r = 0;
        for (int i = 0; i < c.getChildCount(); i++) {
            CellComponent k = c.getChild(i);
            if (k.visible) {
                r = axis == 2 ? Math.max(r, k.prefWidth()) : r + k.prefWidth();
            }
        }
        return r;
    }

    int prefHeight(Container c, int width) {
        int r = 0;
        for (int i = 0; i < c.getChildCount(); i++) {
            CellComponent k = c.getChild(i);
            if (k.visible) {
                r = axis == 2 ? r + k.prefHeight(width) : Math.max(r, k.prefHeight(k.prefWidth()));
            }
        }
        return r;
    }
}
