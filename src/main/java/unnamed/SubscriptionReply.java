/*
 * Reply to a subscription request; the success flag is not stored.
 */
package unnamed;

public final class SubscriptionReply {
    public SubscriptionReply(boolean success) {
    }
}
