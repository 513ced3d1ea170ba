// Stand-in for the UI toolkit's action event (ActionEvent role).
package unnamed;

public class Event {
    private Object source;

    public Event(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
