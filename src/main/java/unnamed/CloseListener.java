package unnamed;

/**
 * Closes the navigation when the arrow button is clicked.
 */
final class CloseListener implements EventListener {
   private final HeaderController header;

   CloseListener(HeaderController header) {
      this.header = header;
   }

   public final void handle(Event event) {
      this.header.getNavigation().goToHome();
   }
}
