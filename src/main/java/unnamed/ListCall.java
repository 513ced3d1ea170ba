/*
 * Builds the list request JSON from the stored request when the supplier is asked for it.
 */
package unnamed;

final class ListCall implements Supplier {
    private final Request request;

    ListCall(AppsApiClient client, Request request) {
        this.request = request;
    }

    public final Object get() throws JsonException {
        return ApiClient.buildRequest(this.request);
    }
}
