/*
 * Finds the "more" button and the text caption in a container.
 */
package unnamed;

/**
 * Lookups of DescriptionBlock.
 */
public interface DescriptionDelegate {
    Button getMoreButton(Container container);
    Caption getDescriptionTextArea(Container container);
}
