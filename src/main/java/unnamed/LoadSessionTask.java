package unnamed;

/**
 * Looks up the country and operator offer for the product before the purchase flow asks the user.
 */
final class LoadSessionTask implements Task {
    private final PurchaseController flow;

    LoadSessionTask(PurchaseController flow) {
        this.flow = flow;
    }

    public final void execute() throws DocumentException, ValidationException, FieldException {
        ScreenRefresher.resolveOperator(PurchaseController.getSession(this.flow).getState());
    }
}
