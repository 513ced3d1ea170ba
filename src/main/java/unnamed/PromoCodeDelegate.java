/*
 * Finds the promo code input field and its Apply button.
 */
package unnamed;

/**
 * Lookups of PromoCodeContainer.
 */
public interface PromoCodeDelegate {
    Caption createPromoField(Container container);
    Button createApplyButton(Container container);
}
