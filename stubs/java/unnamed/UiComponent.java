// Stand-in for the UI toolkit's base component (Component role): name, UIID, style, bounds, painting.
package unnamed;

import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class UiComponent {
    private String name;
    String uiid;
    Container parent;
    private Hashtable attributes;
    private Style style;
    int x, y, w, h;
    boolean visible = true;
    boolean focusable;
    Size preferred;
    UiBuilder builder;

    String defaultStyleName() {
        return "Component";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAttribute(String key, Object value) {
        if (attributes == null) {
            attributes = new Hashtable();
        }
        if (value == null) {
            attributes.remove(key);
        } else {
            attributes.put(key, value);
        }
    }

    public Object getAttribute(String key) {
        return attributes == null ? null : attributes.get(key);
    }

    /** Builder property hook; answers null when the property is not known. */
    public String setProperty(String name, Object value) {
        return null;
    }

    public void setStyleName(String uiid) {
        this.uiid = uiid;
        style = null;
    }

    public String getStyleName() {
        return uiid != null ? uiid : defaultStyleName();
    }

    public Style getStyle() {
        if (style == null) {
            style = StyleManager.getInstance().getStyle(getStyleName());
        }
        return style;
    }

    public Style getBorder() {
        return getStyle();
    }

    public Style getInnerBorder() {
        return getStyle();
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void select() {
        UiDisplay.getInstance().setFocused(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getWidth() {
        return w;
    }

    public int getHeight() {
        return h;
    }

    public Container getParent() {
        return parent;
    }

    /** The form (or dialog) this component is in, or null. */
    public UiForm getForm() {
        UiComponent c = this;
        while (c != null && !(c instanceof UiForm)) {
            c = c.parent;
        }
        return (UiForm) c;
    }

    public void invalidate() {
        UiDisplay.repaintAll();
    }

    public Size getPreferredSize() {
        return new Size(prefWidth(), prefHeight(UiDisplay.screenWidth()));
    }

    int getAbsX() {
        return parent == null ? x : parent.getAbsX() + x;
    }

    int getAbsY() {
        return parent == null ? y : parent.getAbsY() + y - parent.scrollY;
    }

    int prefWidth() {
        if (preferred != null) {
            return preferred.getWidth();
        }
        Style s = getStyle();
        return s.inset(1) + s.inset(3) + contentWidth();
    }

    int prefHeight(int width) {
        if (preferred != null) {
            return preferred.getHeight();
        }
        Style s = getStyle();
        return s.inset(0) + s.inset(2) + contentHeight(width - s.inset(1) - s.inset(3));
    }

    int contentWidth() {
        return 0;
    }

    int contentHeight(int width) {
        return 0;
    }

    void doLayout() {
    }

    UiComponent hit(int px, int py) {
        return visible && focusable && px >= 0 && py >= 0 && px < w && py < h ? this : null;
    }

    void collectFocusable(Vector out) {
        if (visible && focusable) {
            out.addElement(this);
        }
    }

    void press() {
    }

    void paint(Graphics g, int ax, int ay) {
        if (!visible || w <= 0 || h <= 0) {
            return;
        }
        Style s = getStyle();
        int bx = ax + s.margin[1], by = ay + s.margin[0];
        int bw = w - s.margin[1] - s.margin[3], bh = h - s.margin[0] - s.margin[2];
        if (s.opaque) {
            g.setColor(s.bg);
            g.fillRect(bx, by, bw, bh);
        }
        if (s.border != null) {
            s.border.paint(g, bx, by, bw, bh);
        }
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        g.clipRect(ax, ay, w, h);
        paintContent(g, ax + s.inset(1), ay + s.inset(0), w - s.inset(1) - s.inset(3), h - s.inset(0) - s.inset(2));
        g.setClip(cx, cy, cw, ch);
        if (UiDisplay.getInstance().focused == this) {
            g.setColor(0x3399ff);
            g.drawRect(bx, by, bw - 1, bh - 1);
            g.drawRect(bx + 1, by + 1, bw - 3, bh - 3);
        }
    }

    void paintContent(Graphics g, int x, int y, int w, int h) {
    }

    /** Splits text into lines that fit the width. */
    static Vector wrap(String text, Font f, int width) {
        Vector lines = new Vector();
        if (text == null || text.length() == 0) {
            return lines;
        }
        int start = 0;
        int n = text.length();
        while (start < n) {
            int nl = text.indexOf('\n', start);
            int end = nl < 0 ? n : nl;
            while (start <= end) {
                int cut = end;
                while (cut > start && f.substringWidth(text, start, cut - start) > width) {
                    int sp = text.lastIndexOf(' ', cut - 1);
                    cut = sp > start ? sp : cut - 1;
                }
                if (cut == start && end > start) {
                    cut = start + 1;
                }
                lines.addElement(text.substring(start, cut));
                start = cut;
                while (start < end && text.charAt(start) == ' ') {
                    start++;
                }
                if (start >= end) {
                    break;
                }
            }
            start = end + 1;
        }
        return lines;
    }

    /** Paints wrapped text; returns its height. */
    static int drawText(Graphics g, Vector lines, Font f, int color, int align, int x, int y, int width) {
        g.setFont(f);
        g.setColor(color);
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            int lx = x;
            if (align == 4) {
                lx = x + (width - f.stringWidth(line)) / 2;
            } else if (align == 3) {
                lx = x + width - f.stringWidth(line);
            }
            g.drawString(line, lx, y + i * f.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        return lines.size() * f.getHeight();
    }
}
