/*
 * Provides promo code activation as a Deferred task.
 */
package unnamed;

public interface PromoCodeService {
   Deferred activatePromoCode();
}
