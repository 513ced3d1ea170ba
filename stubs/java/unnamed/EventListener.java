// Stand-in for the UI toolkit's action listener (ActionListener role).
package unnamed;

public interface EventListener {
    void handle(Event event);
}
