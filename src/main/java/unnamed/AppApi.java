/*
 * Asynchronous app store operations: each request returns a Deferred result, and getVersion
 * reports the API version.
 */
package unnamed;

public interface AppApi {
    Deferred requestList(Request request);

    Deferred sendRating(RatingRequest request);

    Deferred requestSubscription(SubscriptionRequest request);

    Deferred activatePromo(PromoRequest request);

    int getVersion();
}
