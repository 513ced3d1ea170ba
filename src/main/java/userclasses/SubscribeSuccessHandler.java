/*
 * Success listener for a subscription change; it ignores the result and prints a confirmation.
 */
package userclasses;

import unnamed.Consumer;

final class SubscribeSuccessHandler implements Consumer {
    SubscribeSuccessHandler(SubscribeChangeRequest request) {
    }

    public final void accept(Object result) {
        System.out.println("Subscribe change succeeded");
    }
}
