/*
 * Each Request subclass's accept calls only its own method here and returns that method's result.
 */
package unnamed;

/**
 * One method per request kind.
 */
public interface RequestVisitor {

    Object visitDataRequest(DataRequest request);

    Object visitSearchRequest(SearchRequest request);

    Object visitRatingRequest(RatingRequest request);

    Object visitSubscriptionRequest(SubscriptionRequest request);

    Object visitPromoRequest(PromoRequest request);
}
