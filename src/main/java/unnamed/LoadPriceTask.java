package unnamed;

/**
 * Loads the price and promo texts for the chosen country and operator.
 */
final class LoadPriceTask implements Task {
    private final PurchaseController flow;

    LoadPriceTask(PurchaseController flow) {
        this.flow = flow;
    }

    /**
     * Selects the price from the purchase session's current state; the declared exceptions
     * propagate to the caller.
     */
    public final void execute() throws DocumentException, ValidationException, FieldException {
        FortumoApi.selectPrice(PurchaseController.getSession(this.flow).getState());
    }
}
