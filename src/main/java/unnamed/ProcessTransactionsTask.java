/*
 * Timer task that runs the SDK's transaction polling on the timer thread each time it fires.
 */
package unnamed;

import java.util.TimerTask;

final class ProcessTransactionsTask extends TimerTask {
    private final FortumoSdk owner;

    ProcessTransactionsTask(FortumoSdk fortumoSdk) {
        this.owner = fortumoSdk;
    }

    public final void run() {
        FortumoSdk.processTransactions(this.owner);
    }
}
