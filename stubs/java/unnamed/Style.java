// Stand-in for the UI toolkit's component style (Style role): colours, spacing, border, font, align.
package unnamed;

import javax.microedition.lcdui.Font;

public class Style {
    int fg = 0x222222;
    int bg = 0xffffff;
    boolean opaque;
    int[] padding = {2, 2, 2, 2};
    int[] margin = {0, 0, 0, 0};
    BorderStyle border;
    int fontSize = Font.SIZE_SMALL;
    int fontStyle = Font.STYLE_PLAIN;
    int align = 1;

    Style copy() {
        Style s = new Style();
        s.fg = fg;
        s.bg = bg;
        s.opaque = opaque;
        s.padding = new int[] {padding[0], padding[1], padding[2], padding[3]};
        s.margin = new int[] {margin[0], margin[1], margin[2], margin[3]};
        s.border = border;
        s.fontSize = fontSize;
        s.fontStyle = fontStyle;
        s.align = align;
        return s;
    }

    Font font() {
        return Font.getFont(Font.FACE_PROPORTIONAL, fontStyle, fontSize);
    }

    public void setBorder(BorderStyle border, boolean override) {
        this.border = border;
    }

    public void setBorderStyle(BorderStyle border) {
        this.border = border;
    }

    /** Margins: top, bottom, left, right. */
    public void setInsets(int top, int bottom, int left, int right) {
        margin[0] = top;
        margin[2] = bottom;
        margin[1] = left;
        margin[3] = right;
    }

    /** Background opacity (0 = transparent). */
    public void setBgTransparency(int transparency) {
        opaque = transparency != 0;
    }

    /** The foreground colour. */
    public int getFgColor() {
        return fg;
    }

    /** Padding of a side: 0 top, 1 left, 2 bottom, 3 right. */
    public int getPadding(boolean rtl, int side) {
        // This stub ignores rtl, while the toolkit's style swaps left and right for right-to-left.
        return padding[side];
    }

    /** Margin of a side: 0 top, 1 left, 2 bottom, 3 right. */
    public int getMargin(int side) {
        return margin[side];
    }

    int inset(int side) {
        return margin[side] + padding[side] + (border != null ? border.width : 0);
    }
}
