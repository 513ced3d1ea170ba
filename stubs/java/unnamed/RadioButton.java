// Stand-in for the UI toolkit's radio button (RadioButton role).
package unnamed;

import javax.microedition.lcdui.Graphics;

public class RadioButton extends Button {
    boolean selected;

    public RadioButton() {
    }

    String defaultStyleName() {
        return "RadioButton";
    }

    void paintContent(Graphics g, int x, int y, int w, int h) {
        super.paintContent(g, x, y, w, h);
        if (selected) {
            g.setColor(getStyle().fg);
            g.fillRect(x, y + h - 2, w, 2);
        }
    }

    void press() {
        Container parent = getParent();
        // Groups by parent here; the toolkit groups radio buttons through a ButtonGroup instead.
        for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
            if (parent.getChild(i) instanceof RadioButton) {
                ((RadioButton) parent.getChild(i)).selected = false;
            }
        }
        selected = true;
        super.press();
    }
}
