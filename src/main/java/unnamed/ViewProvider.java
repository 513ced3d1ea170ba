package unnamed;

/**
 * Builds one cell component from an array of schema nodes.
 */
public interface ViewProvider {
   CellComponent createView(SchemaNodeArray nodes);
}
