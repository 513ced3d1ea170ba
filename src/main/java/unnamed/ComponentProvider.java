package unnamed;

/**
 * Builds a cell component from one schema node.
 */
public interface ComponentProvider {
   CellComponent createComponent(SchemaNode node);
}
