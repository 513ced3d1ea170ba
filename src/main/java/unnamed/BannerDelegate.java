/*
 * Finds, within a container, the banner, Next and Prev buttons.
 */
package unnamed;

/**
 * Lookups of BannerContainer.
 */
public interface BannerDelegate {
    Button getBannerButton(Container container);
    Button getNextButton(Container container);
    Button getPrevButton(Container container);
}
