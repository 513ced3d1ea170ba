/*
 * Timer task that runs the SDK's retry of failed product-state updates whenever it fires.
 */
package unnamed;

import java.util.TimerTask;

final class RetryTask extends TimerTask {
    private final FortumoSdk owner;

    RetryTask(FortumoSdk owner) {
        this.owner = owner;
    }

    public final void run() {
        FortumoSdk.retryFailedUpdates(this.owner);
    }
}
