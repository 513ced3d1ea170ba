// Stand-in for the UI toolkit's button (Button role): a focusable label firing its listeners.
package unnamed;

import java.util.Vector;

public class Button extends Label {
    private Vector listeners = new Vector();

    public Button() {
        this("");
    }

    public Button(String text) {
        super(text);
        focusable = true;
    }

    String defaultStyleName() {
        return "Button";
    }

    /** Adds a listener. */
    public void setListener(EventListener listener) {
        listeners.addElement(listener);
    }

    void press() {
        fire(this, listeners, builder);
    }

    static void fire(UiComponent source, Vector listeners, UiBuilder builder) {
        Event event = new Event(source);
        for (int i = 0; i < listeners.size(); i++) {
            ((EventListener) listeners.elementAt(i)).handle(event);
        }
        if (builder != null) {
            builder.componentAction(source, event);
        }
    }
}
