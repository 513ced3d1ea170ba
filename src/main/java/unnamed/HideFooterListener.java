package unnamed;

/**
 * Opens the subscription page when the gift button is clicked.
 */
final class HideFooterListener implements EventListener {
   private final HeaderController header;

   HideFooterListener(HeaderController header) {
      this.header = header;
   }

   public final void handle(Event event) {
      this.header.getNavigation().showSubscription(false);
   }
}
