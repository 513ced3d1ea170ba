// Stand-in for the UI toolkit's check box (CheckBox role): a button with a ticked state.
package unnamed;

import javax.microedition.lcdui.Graphics;

public class CheckBox extends Button {
    boolean selected;

    public CheckBox() {
    }

    String defaultStyleName() {
        return "CheckBox";
    }

    public boolean isSelected() {
        return selected;
    }

    int contentWidth() {
        return super.contentWidth() + 14;
    }

    int contentHeight(int width) {
        return Math.max(12, super.contentHeight(width - 14));
    }

    void press() {
        selected = !selected;
        invalidate();
        super.press();
    }

    void paintContent(Graphics g, int x, int y, int w, int h) {
        super.paintContent(g, x, y, w - 14, h);
        g.setColor(getStyle().fg);
        g.drawRect(x + w - 12, y + (h - 10) / 2, 10, 10);
        if (selected) {
            g.fillRect(x + w - 10, y + (h - 10) / 2 + 2, 7, 7);
        }
    }
}
