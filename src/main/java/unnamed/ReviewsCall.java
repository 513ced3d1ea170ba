package unnamed;

/**
 * Supplies the JSON body for a subscription request.
 */
final class ReviewsCall implements Supplier {
    private final SubscriptionRequest request;

    ReviewsCall(AppsApiClient client, SubscriptionRequest request) {
        this.request = request;
    }

    public final Object get() throws JsonException {
        return ApiClient.buildSubscriptionRequest(this.request);
    }
}
