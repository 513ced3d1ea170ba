/*
 * Error listener for a rating change; prints a failure line and the reason to standard error.
 */
package userclasses;

import unnamed.Consumer;

final class RatingFailureHandler implements Consumer {
    RatingFailureHandler(RatingChangeRequest request) {
    }

    public final void accept(Object reason) {
        System.err.println("Rating change failed");
        System.err.println("Reason: " + reason);
    }
}
