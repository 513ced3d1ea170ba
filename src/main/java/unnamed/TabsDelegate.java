/*
 * Finds the tab button strip and the tab body inside the container.
 */
package unnamed;

/**
 * Lookups of TabsBlock.
 */
public interface TabsDelegate {
    Container getTabsContainer(Container container);
    Container getTabBodyContainer(Container container);
}
