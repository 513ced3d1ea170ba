/*
 * Error listener for a subscription change; prints a failure line and the reason to standard
 * error.
 */
package userclasses;

import unnamed.Consumer;

final class SubscribeFailureHandler implements Consumer {
    SubscribeFailureHandler(SubscribeChangeRequest request) {
    }

    public final void accept(Object reason) {
        System.err.println("Subscribe change failed");
        System.err.println("Reason: " + reason);
    }
}
