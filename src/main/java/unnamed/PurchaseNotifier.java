/*
 * Forwards purchase confirmations and completions from the global callback slot to the static
 * handlers of the SDK instance that created it.
 */
package unnamed;

public class PurchaseNotifier {
    private final FortumoSdk owner;

    public void notifyPurchased(Product product, String paymentId) {
        FortumoSdk.onPurchaseConfirmed(this.owner, product, paymentId);
    }

    public void finishPurchase(Product product) {
        FortumoSdk.finishPurchase(this.owner, product);
    }

    PurchaseNotifier(FortumoSdk owner) {
        this.owner = owner;
    }
}
