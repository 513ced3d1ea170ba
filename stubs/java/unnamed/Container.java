// Stand-in for the UI toolkit's container (Container role): children placed by a Layout; adding moves a child.
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public class Container extends UiComponent {
    Vector children = new Vector();
    private Layout layout;
    int scrollY;

    public Container() {
        // The toolkit's no-argument container starts with a flow layout; this stub starts with
        // AxisLayout(2) instead.
        this(new AxisLayout(2));
    }

    public Container(Layout layout) {
        this.layout = layout;
    }

    String defaultStyleName() {
        return "Container";
    }

    public int getChildCount() {
        return children.size();
    }

    public UiComponent getChild(int index) {
        return (UiComponent) children.elementAt(index);
    }

    public void add(UiComponent child) {
        add(null, child);
    }

    public void add(TableCellSlot slot, UiComponent child) {
        // The toolkit's container throws IllegalArgumentException when the child already has a
        // parent; this stub takes it from the old parent instead.
        if (child.parent != null) {
            child.parent.removeComponent(child);
        }
        child.parent = this;
        child.setAttribute("%slot", slot);
        children.addElement(child);
    }

    public void removeComponent(UiComponent child) {
        if (children.removeElement(child)) {
            child.parent = null;
        }
    }

    public void clear() {
        while (children.size() > 0) {
            removeComponent(getChild(0));
        }
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public Layout getLayout() {
        return layout;
    }

    /** Lays the window out again and repaints. */
    public void revalidate() {
        UiComponent root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        if (root instanceof UiForm) {
            ((UiForm) root).layout();
        } else {
            doLayout();
            invalidate();
        }
    }

    public void repaint() {
        invalidate();
    }

    public int getOriginX() {
        return getAbsX();
    }

    public int getOriginY() {
        return getAbsY();
    }

    public int getY() {
        return y;
    }

    public int getX() {
        return x;
    }

    /** Scrolls the window so the component is visible. */
    public void scrollComponentToVisible(UiComponent c) {
        UiForm form = getForm();
        if (form != null) {
            form.scrollTo(c);
        }
    }

    int contentWidth() {
        return layout.prefWidth(this);
    }

    int contentHeight(int width) {
        return layout.prefHeight(this, width);
    }

    int innerW() {
        Style s = getStyle();
        return w - s.inset(1) - s.inset(3);
    }

    int innerH() {
        Style s = getStyle();
        return h - s.inset(0) - s.inset(2);
    }

    void place(UiComponent c, int cx, int cy, int cw, int ch) {
        Style s = getStyle();
        c.x = s.inset(1) + cx;
        c.y = s.inset(0) + cy;
        c.w = cw;
        c.h = ch;
    }

    void doLayout() {
        layout.layout(this);
        for (int i = 0; i < children.size(); i++) {
            getChild(i).doLayout();
        }
    }

    UiComponent hit(int px, int py) {
        if (!visible || px < 0 || py < 0 || px >= w || py >= h) {
            return null;
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            UiComponent c = getChild(i);
            UiComponent r = c.hit(px - c.x, py - c.y + scrollY);
            if (r != null) {
                return r;
            }
        }
        return super.hit(px, py);
    }

    void collectFocusable(Vector out) {
        super.collectFocusable(out);
        if (visible) {
            for (int i = 0; i < children.size(); i++) {
                getChild(i).collectFocusable(out);
            }
        }
    }

    void paintContent(Graphics g, int x0, int y0, int w0, int h0) {
        for (int i = 0; i < children.size(); i++) {
            UiComponent c = getChild(i);
            int ax = x0 - getStyle().inset(1) + c.x;
            int ay = y0 - getStyle().inset(0) + c.y - scrollY;
            if (ay < g.getClipY() + g.getClipHeight() && ay + c.h > g.getClipY()) {
                c.paint(g, ax, ay);
            }
        }
    }
}
