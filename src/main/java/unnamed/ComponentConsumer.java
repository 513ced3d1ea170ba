package unnamed;

/**
 * Receives a cell component.
 */
public interface ComponentConsumer {
   void accept(CellComponent component);
}
