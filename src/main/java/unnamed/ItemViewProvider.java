/*
 * Builds the UI component that shows one app entry.
 */
package unnamed;

public interface ItemViewProvider {
   UiComponent createItemView(AppEntry entry);
}
