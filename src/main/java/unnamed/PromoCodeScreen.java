/*
 * Stores the trimmed code entered in the field in the settings, then runs the promo activation,
 * which reads the code from there.
 */
package unnamed;

/**
 * Controller of PromoCodeContainer: the entered code is stored and sent to the store.
 */
public class PromoCodeScreen extends BaseController {
    public final void create() {
        super.create();
        final Caption field = ((PromoCodeDelegate) getData()).createPromoField(getContainer());
        ((PromoCodeDelegate) getData()).createApplyButton(getContainer()).setListener(new EventListener() {
            public void handle(Event event) {
                String code = field.getText();
                // An empty or whitespace-only entry is ignored, and no request is made.
                if (code != null && code.trim().length() > 0) {
                    // Must come before the activation, because PromoRequest reads the code from
                    // these settings.
                    ApiClient.settings.setPromoCode(code.trim());
                    registry.getEventHandler().activatePromoCode().run();
                }
            }
        });
    }
}
