/*
 * Sends a rating change through the owner's data store and logs the outcome. sendRatingChange
 * prints the request, builds a ClientInfo from the owner, posts a RatingRequest, and attaches
 * logging success and error handlers. It then returns the Deferred, so callers can add their own
 * listeners.
 */
package userclasses;

import unnamed.ClientInfo;
import unnamed.Deferred;
import unnamed.RatingChangeService;
import unnamed.RatingRequest;

final class RatingChangeRequest implements RatingChangeService {
    private final StorefrontScreen owner;

    private RatingChangeRequest(StorefrontScreen owner) {
        this.owner = owner;
    }

    public final Deferred sendRatingChange(int rating, Object ratingData) {
        System.out.println("Sending rating change request: "+rating+ " for "+ratingData);
        ClientInfo context = StorefrontScreen.createRequestContextOf(owner);
        RatingRequest request = new RatingRequest(context, rating, ratingData);
        Deferred pending = StorefrontScreen.getDataStoreOf(owner).sendRating(request);
        pending.addSuccessListener(new RatingSuccessHandler(this));
        pending.addErrorListener(new RatingFailureHandler(this));
        return pending;
    }

    // Package-level entry point for the private constructor.
    RatingChangeRequest(StorefrontScreen owner, byte marker) {
        this(owner);
    }
}
