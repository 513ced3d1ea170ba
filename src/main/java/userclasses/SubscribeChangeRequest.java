/*
 * Sends a subscription change through the owner's data store the same way RatingChangeRequest
 * sends ratings. It prints the request, builds a ClientInfo from the owner, posts a
 * SubscriptionRequest and attaches logging success and error handlers.
 */
package userclasses;

import unnamed.SubscribeChangeService;
import unnamed.ClientInfo;
import unnamed.Deferred;
import unnamed.SubscriptionRequest;

final class SubscribeChangeRequest implements SubscribeChangeService {
    private final StorefrontScreen owner;

    private SubscribeChangeRequest(StorefrontScreen owner) {
        this.owner = owner;
    }

    public final Deferred sendSubscribeChange(boolean subscribe) {
        System.out.println("Sending rating change request: "+true);
        ClientInfo context = StorefrontScreen.createRequestContextOf(owner);
        SubscriptionRequest request = new SubscriptionRequest(context, true);
        // The Deferred is returned only after both listeners are attached, so callers can add
        // their own.
        Deferred pending = StorefrontScreen.getDataStoreOf(owner).requestSubscription(request);
        pending.addSuccessListener(new SubscribeSuccessHandler(this));
        pending.addErrorListener(new SubscribeFailureHandler(this));
        return pending;
    }

    // Package-level entry point for the private constructor.
    SubscribeChangeRequest(StorefrontScreen owner, byte marker) {
        this(owner);
    }
}
