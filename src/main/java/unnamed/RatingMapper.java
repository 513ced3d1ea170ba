/*
 * Maps a rating reply: an error in the JSON is thrown as AppRuntimeException with its text;
 * otherwise success is parsed.
 */
package unnamed;

final class RatingMapper implements Mapper {
    RatingMapper(AppsApiClient client) {
    }

    public final Object apply(Object input) throws JsonException {
        JsonObject response = (JsonObject) input;
        if (ApiClient.hasError(response)) {
            String error = ApiClient.getError(response);
            throw new AppRuntimeException(error);
        } else {
            return ApiClient.parseSuccess(response);
        }
    }
}
