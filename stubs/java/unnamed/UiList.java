// Stand-in for the UI toolkit's list (List role): items, one selected; pressing moves the selection.
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class UiList extends UiComponent {
    Vector items = new Vector();
    int selected;

    public UiList() {
        focusable = true;
    }

    String defaultStyleName() {
        return "List";
    }

    public void addItem(Object item) {
        items.addElement(item);
    }

    public int getSelectedIndex() {
        return selected;
    }

    public Object getSelectedItem() {
        return items.size() == 0 ? null : items.elementAt(selected);
    }

    void press() {
        if (items.size() > 0) {
            selected = (selected + 1) % items.size();
        }
        invalidate();
        Button.fire(this, new Vector(), builder);
    }

    int contentWidth() {
        Font f = getStyle().font();
        int r = 0;
        for (int i = 0; i < items.size(); i++) {
            r = Math.max(r, f.stringWidth(String.valueOf(items.elementAt(i))));
        }
        return r;
    }

    int contentHeight(int width) {
        return getStyle().font().getHeight();
    }

    void paintContent(Graphics g, int x, int y, int w, int h) {
        Style s = getStyle();
        g.setFont(s.font());
        g.setColor(s.fg);
        Object item = getSelectedItem();
        g.drawString(item == null ? "" : item.toString(), x, y, Graphics.TOP | Graphics.LEFT);
    }
}
