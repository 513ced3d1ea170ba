package unnamed;

/**
 * Sends a promo code; the code itself is read from ApiClient.settings when the request is built.
 */
public class PromoRequest extends Request {

    /**
     * Carries no code of its own, so ApiClient.settings must hold the code before the body is
     * built.
     */
    public PromoRequest(ClientInfo clientInfo) {
        super(clientInfo);
    }

    public Object accept(RequestVisitor visitor) {
        return visitor.visitPromoRequest(this);
    }

    public String toString() {
        return "promo";
    }
}
