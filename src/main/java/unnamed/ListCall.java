package unnamed;

/**
 * Supplies the JSON body for a list request.
 */
final class ListCall implements Supplier {
    private final ClearAllRequest request;

    ListCall(AppsApiClient client, ClearAllRequest request) {
        this.request = request;
    }

    /**
     * Runs when the pipeline starts, so a build error fails the Deferred.
     */
    public final Object get() throws JsonException2 {
        return ApiClient.buildClearAllRequest(this.request);
    }
}
