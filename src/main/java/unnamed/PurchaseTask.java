package unnamed;

/**
 * Runs on its own thread, started for each confirmed purchase.
 */
final class PurchaseTask implements Runnable {
    private final Price product;
    private final FortumoSdk owner;

    PurchaseTask(FortumoSdk owner, Price product) {
        this.owner = owner;
        this.product = product;
    }

    public final void run() {
        FortumoSdk.getHost(this.owner);
        this.product.getAmount();
        this.product.getCurrency();
    }
}
