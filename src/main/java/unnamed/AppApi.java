package unnamed;

/**
 * Each call returns a Deferred that completes with the mapped reply.
 */
public interface AppApi {
    Deferred requestList(Request request);

    Deferred requestDetails(RatingRequest request);

    Deferred requestReviews(SubscriptionRequest request);

    Deferred requestSearch(PromoRequest request);

    int getVersion();
}
