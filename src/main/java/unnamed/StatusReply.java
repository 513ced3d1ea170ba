/*
 * Accepts a status and a message but stores neither.
 */
package unnamed;

public final class StatusReply {
    public StatusReply(String status, String message) {
    }
}
