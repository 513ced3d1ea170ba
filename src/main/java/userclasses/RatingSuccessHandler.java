/*
 * Success listener for a rating change; it ignores the result and prints a confirmation.
 */
package userclasses;

import unnamed.Consumer;

final class RatingSuccessHandler implements Consumer {
    RatingSuccessHandler(RatingChangeRequest request) {
    }

    public final void accept(Object result) {
        System.out.println("Rating change succeeded");
    }
}
