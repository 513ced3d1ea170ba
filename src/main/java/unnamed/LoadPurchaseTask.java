package unnamed;

/**
 * Loads the price and promo texts for the chosen country and operator.
 */
final class LoadPurchaseTask implements Task {
    private final PurchaseController flow;

    LoadPurchaseTask(PurchaseController flow) {
        this.flow = flow;
    }

    public final void execute() throws DocumentException, ValidationException, FieldException {
        ScreenRefresher.selectPrice(PurchaseController.getSession(this.flow).getState());
    }
}
