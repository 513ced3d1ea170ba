/*
 * Looks up the search button and query field inside the container.
 */
package unnamed;

/**
 * Lookups of SearchBarContainer.
 */
public interface SearchBarDelegate {
    Button createSearchButton(Container container);
    Caption createSearchField(Container container);
}
