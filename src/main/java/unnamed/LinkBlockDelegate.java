/*
 * Finds the link button, right arrow, left arrow (createLabel) and icon; LinkBlockScreen tolerates
 * null for the last three.
 */
package unnamed;

/**
 * Lookups of LinkBlock.
 */
public interface LinkBlockDelegate {
    Button createLink(Container container);
    Label createArrow(Container container);
    Label createLabel(Container container);
    Label getIconLabel(Container container);
}
