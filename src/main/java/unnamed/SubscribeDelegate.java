/*
 * Looks up the subscribe page's views: the main button, the title, description and pros texts, the
 * day label and the purchase-app button.
 */
package unnamed;

/**
 * Lookups of SubscribeBlock.
 */
public interface SubscribeDelegate {
    Button createButton(Container container);
    Caption getSubscribeTitleLabel(Container container);
    Caption getDescriptionTextArea(Container container);
    Caption getProsSubscribeTextArea(Container container);
    Label getDayLabel(Container container);
    Button getPurchaseAppButton(Container container);
}
