/*
 * Runnable started on a new thread for each confirmed purchase, holding the purchase price and the
 * SDK used to reach the tracker.
 */
package unnamed;

final class PurchaseTask implements Runnable {
    private final Price price;
    private final FortumoSdk owner;

    PurchaseTask(FortumoSdk owner, Price price) {
        this.owner = owner;
        this.price = price;
    }

    public final void run() {
        FortumoSdk.getTracker(this.owner);
        this.price.getAmount();
        this.price.getCurrency();
    }
}
