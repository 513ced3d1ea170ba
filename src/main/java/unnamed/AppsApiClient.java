/*
 * Implements each AppApi request by pairing a call object, which builds the request JSON, with a
 * mapper, which checks the reply for an error and parses it. Both run through execute. getVersion
 * delegates to ApiClient.
 */
package unnamed;

public final class AppsApiClient implements AppApi {
    /**
     * The URL comes from the URL_API setting; the literal text "null" there selects the built-in
     * address.
     */
    private static String apiUrl = com.am.ashamidlet.Settings.get("URL_API").equals("null")
            ? "https://api.example/api/index.php" : com.am.ashamidlet.Settings.get("URL_API");

    public final int getVersion() {
        return ApiClient.getApiVersion();
    }

    public final Deferred requestList(Request request) {
        return this.execute(new ListCall(this, request), new StartupMapper(this));
    }

    public final Deferred sendRating(RatingRequest ratingRequest) {
        return this.execute(new RatingCall(this, ratingRequest), new RatingMapper(this));
    }

    // Builds the JSON request, posts it as a form, decodes the reply and maps it to the result.
    private Deferred execute(Supplier call, Mapper mapper) {
        Deferred json = HttpHelper.fromSupplier(call);
        Deferred request = HttpHelper.transform(json, new FormRequestFactory(this));
        Deferred response = HttpHelper.map(request, new Utf8Decoder());
        Deferred result = HttpHelper.map(response, mapper);
        // The logger is attached to the decoded response rather than the mapped result, so replies
        // are logged separately from mapping.
        response.addSuccessListener(new ResponseLogger(this));
        return result;
    }

    public final Deferred requestSubscription(SubscriptionRequest subscriptionRequest) {
        return this.execute(new SubscriptionCall(this, subscriptionRequest), new SubscriptionMapper(this));
    }

    public final Deferred activatePromo(PromoRequest promoRequest) {
        return this.execute(new PromoCall(this, promoRequest), new PromoMapper(this));
    }

    /**
     * Package-level access for FormRequestFactory, which posts every request to this URL.
     */
    static String getApiUrl() {
        return apiUrl;
    }
}
