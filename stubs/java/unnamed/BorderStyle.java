// Stand-in for the UI toolkit's border (Border role): a 1 px line of one colour.
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BorderStyle {
    int width = 1;
    int color;
    boolean bottomOnly;

    BorderStyle(int width, int color, boolean bottomOnly) {
        this.width = width;
        this.color = color;
        this.bottomOnly = bottomOnly;
    }

    void paint(Graphics g, int x, int y, int w, int h) {
        g.setColor(color);
        for (int i = 0; i < width; i++) {
            if (bottomOnly) {
                g.drawLine(x, y + h - 1 - i, x + w - 1, y + h - 1 - i);
            } else {
                g.drawRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i);
            }
        }
    }
}
