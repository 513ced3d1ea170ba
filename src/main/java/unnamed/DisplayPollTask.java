/*
 * Checks the current order's transaction status every ten seconds for as long as the
 * follow-instructions screen is on display. Polling stops when the order is confirmed, when
 * another screen replaces that one, or on any exception; only the exception case sets the flag
 * that hasFailed reports.
 */
package unnamed;

final class DisplayPollTask implements PollTask {

    private final PurchaseController midlet;
    private boolean cancelled;
    private boolean failed;

    DisplayPollTask(PurchaseController midlet) {
        this.midlet = midlet;
    }

    public final boolean hasFailed() {
        return failed;
    }

    public final void run() {
        cancelled = false;
        // Reset at the start so hasFailed describes only the latest run.
        failed = false;
        try {
            // the display is looked up again on every pass
            while (midlet.getDisplay().getCurrent() == PurchaseController.getFollowInstructionsScreen(midlet)) {
                try {
                    FortumoApi.checkTransactionStatus(PurchaseController.getOrder(midlet));
                } catch (Exception e) {
                    System.err.println(e.getMessage());
                    e.printStackTrace();
                    throw e;
                }
                if (PurchaseController.getOrder(midlet).isConfirmed()) {
                    break;
                } else {
                    Thread.sleep(10000);
                }
            }
        } catch (Exception e) {
            failed = true;
            e.getMessage();
            System.err.println("Error in polling task:");
            System.err.println(e.getMessage());
            e.printStackTrace();
        }
    }
}
