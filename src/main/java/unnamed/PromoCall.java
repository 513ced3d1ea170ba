/*
 * Builds the promo activation request JSON from the stored request when supplied.
 */
package unnamed;

final class PromoCall implements Supplier {
    private final PromoRequest request;

    PromoCall(AppsApiClient client, PromoRequest request) {
        this.request = request;
    }

    public final Object get() throws JsonException {
        return ApiClient.buildPromoRequest(this.request);
    }
}
