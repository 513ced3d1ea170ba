/*
 * Reply to a rating; the success flag is not stored.
 */
package unnamed;

public final class RatingReply {
    public RatingReply(boolean success) {
    }
}
