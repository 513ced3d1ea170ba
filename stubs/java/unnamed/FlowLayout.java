// Stand-in for the UI toolkit's flow layout (FlowLayout role): rows of children, 1 left, 4 centre, 3 right.
package unnamed;

public class FlowLayout extends Layout {
    private int align;

    public FlowLayout(int align) {
        this.align = align;
    }

    void layout(Container c) {
        flow(c, c.innerW(), true);
    }

    int prefHeight(Container c, int width) {
        return flow(c, width, false);
    }

    private int flow(Container c, int width, boolean place) {
        int x = 0, y = 0, rowH = 0, rowStart = 0;
        int n = c.getChildCount();
        for (int i = 0; i <= n; i++) {
            UiComponent child = i < n ? c.getChild(i) : null;
            int childW = child == null ? 0 : Math.min(child.prefWidth(), width);
            if (child == null || (x + childW > width && i > rowStart)) {
                if (place) {
                    int shift = align == 4 ? (width - x) / 2 : align == 3 ? width - x : 0;
                    int px = shift;
                    for (int j = rowStart; j < i; j++) {
                        UiComponent placed = c.getChild(j);
                        int placedW = Math.min(placed.prefWidth(), width);
                        c.place(placed, px, y, placedW, placed.prefHeight(placedW));
                        px += placedW;
                    }
                }
                y += rowH;
                x = 0;
                rowH = 0;
                rowStart = i;
            }
            if (child != null) {
                x += childW;
                rowH = Math.max(rowH, child.prefHeight(childW));
            }
        }
        return y;
    }
}
