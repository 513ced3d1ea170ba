/*
 * Holds a star value and an opaque rating payload for a visitor to build a request from. accept
 * dispatches to visitRatingRequest, and toString shows only the value, never the payload.
 */
package unnamed;

/**
 * Sends an app rating together with the rating block's own data.
 */
public class RatingRequest extends Request {

    private final int value;
    private final Object ratingData;

    public RatingRequest(ClientInfo clientInfo, int value, Object ratingData) {
        super(clientInfo);
        this.value = value;
        this.ratingData = ratingData;
    }

    public int getValue() {
        return value;
    }

    public Object getRatingData() {
        return ratingData;
    }

    public Object accept(RequestVisitor visitor) {
        return visitor.visitRatingRequest(this);
    }

    public String toString() {
        return "rating " + value;
    }
}
