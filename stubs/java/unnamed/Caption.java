// Stand-in for the UI toolkit's text area (TextArea role): wrapped text; an editable one opens a TextBox.
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Caption extends UiComponent {
    private String text;
    private String subtitle;
    boolean editable;
    int maxSize = 500;
    private Vector listeners = new Vector();

    public Caption() {
        this("");
    }

    public Caption(String text) {
        this.text = text;
    }

    String defaultStyleName() {
        return "TextArea";
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /** The hint shown while the text is empty. */
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        focusable = editable;
    }

    /** Adds an action listener, fired when the text was edited. */
    public void addActionListener(EventListener listener) {
        listeners.addElement(listener);
    }

    void press() {
        if (editable) {
            UiDisplay.getInstance().edit(this);
        }
    }

    void edited(String value) {
        setText(value);
        Button.fire(this, listeners, builder);
    }

    private String shown() {
        return (text == null || text.length() == 0) && subtitle != null ? subtitle : text;
    }

    int contentWidth() {
        return editable ? 60 : getStyle().font().stringWidth(shown() == null ? "" : shown());
    }

    int contentHeight(int width) {
        Font f = getStyle().font();
        return Math.max(editable ? f.getHeight() : 0, wrap(shown(), f, Math.max(8, width)).size() * f.getHeight());
    }

    void paintContent(Graphics g, int x, int y, int w, int h) {
        Style s = getStyle();
        boolean hint = text == null || text.length() == 0;
        drawText(g, wrap(shown(), s.font(), Math.max(8, w)), s.font(), hint ? 0x999999 : s.fg, s.align, x, y, w);
        if (editable) {
            g.setColor(0x999999);
            g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
        }
    }
}
