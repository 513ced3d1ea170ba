package unnamed;

/**
 * Opens the subscription page when the gift button is clicked.
 */
final class SubscribeListener implements EventListener {
   private final HeaderController header;

   SubscribeListener(HeaderController header) {
      this.header = header;
   }

   public final void handle(Event event) {
      // Passes false to showSubscription, the same as the settings link does.
      this.header.getNavigation().showSubscription(false);
   }
}
