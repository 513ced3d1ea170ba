package unnamed;

/**
 * Prints each reply as indented JSON.
 */
final class ResponseLogger implements Consumer {
    ResponseLogger(AppsApiClient client) {
    }

    public final void accept(Object response) {
        try {
            System.out.println("Response: ");
            System.out.println(((JsonObject) response).toString(2));
        } catch (JsonException e) {
            // Logging only; a response that cannot be formatted is skipped.
        }

    }
}
