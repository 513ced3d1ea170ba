/*
 * Maps a list reply: an error in the JSON is thrown as AppRuntimeException with its text;
 * otherwise the startup data is parsed.
 */
package unnamed;

final class StartupMapper implements Mapper {
    StartupMapper(AppsApiClient client) {
    }

    public final Object apply(Object input) throws JsonException {
        JsonObject response = (JsonObject) input;
        if (ApiClient.hasError(response)) {
            String error = ApiClient.getError(response);
            throw new AppRuntimeException(error);
        } else {
            return ApiClient.parseStartup(response);
        }
    }
}
