/*
 * Task whose execute does nothing; the controller passed in is ignored.
 */
package unnamed;

final class NoOpTask implements Task {

    NoOpTask(PurchaseController controller) {
    }

    public final void execute() {
    }
}
