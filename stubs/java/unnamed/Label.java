// Stand-in for the UI toolkit's label (Label role): an icon and wrapped text.
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Label extends UiComponent {
    private String text;
    private UiImage icon;

    public Label() {
        this("");
    }

    public Label(String text) {
        this.text = text;
    }

    String defaultStyleName() {
        return "Label";
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    /** Sets the icon; the text is kept. */
    public void setIcon(UiImage icon) {
        this.icon = icon;
        invalidate();
    }

    public UiImage getIcon() {
        return icon;
    }

    /** Sets the preferred size. */
    public void setPreferredSize(Size size) {
        preferred = size;
    }

    /** Sets the alignment (1 left, 4 centre, 3 right). */
    public void setAlignment(int align) {
        // There is no check here; the toolkit's label throws IllegalArgumentException for anything
        // but left, centre or right.
        getStyle().align = align;
    }

    public Size getSize() {
        return getPreferredSize();
    }

    private int iconW() {
        return icon == null ? 0 : icon.getWidth() + (text != null && text.length() > 0 ? 3 : 0);
    }

    int contentWidth() {
        Font f = getStyle().font();
        return iconW() + (text == null ? 0 : f.stringWidth(text));
    }

    int contentHeight(int width) {
        Font f = getStyle().font();
        int th = wrap(text, f, Math.max(8, width - iconW())).size() * f.getHeight();
        return Math.max(th, icon == null ? 0 : icon.getHeight());
    }

    void paintContent(Graphics g, int x, int y, int w, int h) {
        Style s = getStyle();
        Font f = s.font();
        Vector lines = wrap(text, f, Math.max(8, w - iconW()));
        int tw = 0;
        for (int i = 0; i < lines.size(); i++) {
            tw = Math.max(tw, f.stringWidth((String) lines.elementAt(i)));
        }
        int total = iconW() + tw;
        int left = s.align == 4 ? x + (w - total) / 2 : s.align == 3 ? x + w - total : x;
        if (icon != null) {
            icon.paint(g, left, y + (h - icon.getHeight()) / 2);
        }
        int th = lines.size() * f.getHeight();
        drawText(g, lines, f, s.fg, 1, left + iconW(), y + (h - th) / 2, tw);
    }
}
