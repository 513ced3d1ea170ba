/*
 * Builds the subscription request JSON from the stored subscription request when supplied.
 */
package unnamed;

final class SubscriptionCall implements Supplier {
    private final SubscriptionRequest request;

    SubscriptionCall(AppsApiClient client, SubscriptionRequest request) {
        this.request = request;
    }

    public final Object get() throws JsonException {
        return ApiClient.buildSubscriptionRequest(this.request);
    }
}
