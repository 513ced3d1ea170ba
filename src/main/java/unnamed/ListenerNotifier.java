/*
 * Delivers one confirmed purchase, as product name and payment id, to a fixed array of listeners
 * on its own thread.
 */
package unnamed;

final class ListenerNotifier implements Runnable {
    private final Product product;
    private final String payload;
    private final SettingsListener[] listeners;

    ListenerNotifier(FortumoSdk sdk, SettingsListener[] listeners, Product product, String payload) {
        this.listeners = listeners;
        this.product = product;
        this.payload = payload;
    }

    public final void run() {
        for (int i = 0; i < this.listeners.length; ++i) {
            try {
                this.listeners[i].onSettingChanged(this.product.getName(), this.payload);
            } catch (Throwable exc) {
                System.out.println("ERROR IN productPurchased()");
                exc.printStackTrace();
            }
        }
    }
}
