/*
 * Builds one UI component from an array of schema nodes.
 */
package unnamed;

public interface ViewProvider {
   UiComponent createView(SchemaNodeArray nodes);
}
