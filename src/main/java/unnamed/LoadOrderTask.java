/*
 * Creates a transaction on the server for the controller's session and service name and stores it
 * as the controller's order. Any failure is logged and rethrown to the task's caller.
 */
package unnamed;

final class LoadOrderTask implements Task {
    private final PurchaseController flow;

    LoadOrderTask(PurchaseController flow) {
        this.flow = flow;
    }

    public final void execute() throws DocumentException, ValidationException, FieldException {
        try {
            PurchaseController.setOrder(this.flow, FortumoApi.createTransaction(PurchaseController.getSession(this.flow), PurchaseController.getServiceName(this.flow)));
        } catch (Exception exc) {
            System.err.println(exc.getMessage());
            exc.printStackTrace();
            throw exc;
        }
    }
}
