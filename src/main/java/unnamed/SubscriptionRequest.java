package unnamed;

/**
 * Asks to start a subscription; the flag is kept but not sent.
 */
public class SubscriptionRequest extends Request {

    private final boolean enable;

    public SubscriptionRequest(ClientInfo clientInfo, boolean enable) {
        super(clientInfo);
        this.enable = enable;
    }

    public Object accept(RequestVisitor visitor) {
        return visitor.visitSubscriptionRequest(this);
    }

    public String toString() {
        // The flag shows only in the text form, e.g. "subscription true".
        return "subscription " + enable;
    }
}
