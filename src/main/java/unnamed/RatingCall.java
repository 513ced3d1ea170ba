/*
 * Builds the rating request JSON from the stored rating request when supplied.
 */
package unnamed;

final class RatingCall implements Supplier {
    private final RatingRequest request;

    RatingCall(AppsApiClient client, RatingRequest request) {
        this.request = request;
    }

    public final Object get() throws JsonException {
        return ApiClient.buildRatingRequest(this.request);
    }
}
