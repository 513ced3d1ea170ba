/*
 * Builds one UI component from a single schema node.
 */
package unnamed;

public interface ComponentProvider {
   UiComponent createComponent(SchemaNode node);
}
