package unnamed;

/**
 * Supplies the JSON body for a promo request.
 */
final class SearchCall implements Supplier {
    private final PromoRequest request;

    SearchCall(AppsApiClient client, PromoRequest request) {
        this.request = request;
    }

    public final Object get() throws JsonException {
        return ApiClient.buildPromoRequest(this.request);
    }
}
