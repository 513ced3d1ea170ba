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
            UiComponent child = c.getChild(i);
            if (!child.visible) {
                c.place(child, 0, 0, 0, 0);
            } else if (axis == 2) {
                int childH = child.prefHeight(cw);
                c.place(child, 0, pos, cw, childH);
                pos += childH;
            } else {
                int childW = Math.min(child.prefWidth(), Math.max(0, cw - pos));
                c.place(child, pos, 0, childW, c.innerH());
                pos += childW;
            }
        }
    }

    int prefWidth(Container c) {
        int r = 0;
        for (int i = 0; i < c.getChildCount(); i++) {
            UiComponent child = c.getChild(i);
            if (child.visible) {
                r = axis == 2 ? Math.max(r, child.prefWidth()) : r + child.prefWidth();
            }
        }
        return r;
    }

    int prefHeight(Container c, int width) {
        int r = 0;
        for (int i = 0; i < c.getChildCount(); i++) {
            UiComponent child = c.getChild(i);
            if (child.visible) {
                r = axis == 2 ? r + child.prefHeight(width) : Math.max(r, child.prefHeight(child.prefWidth()));
            }
        }
        return r;
    }
}
