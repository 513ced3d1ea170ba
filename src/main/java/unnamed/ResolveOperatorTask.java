package unnamed;

/**
 * Looks up the country and operator offer for the product before the purchase flow asks the user.
 */
final class ResolveOperatorTask implements Task {
    private final PurchaseController flow;

    ResolveOperatorTask(PurchaseController flow) {
        this.flow = flow;
    }

    public final void execute() throws DocumentException, ValidationException, FieldException {
        // Works on the flow's session state; document, validation and field errors propagate to
        // the caller.
        FortumoApi.resolveOperator(PurchaseController.getSession(this.flow).getState());
    }
}
