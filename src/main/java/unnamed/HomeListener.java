/*
 * Handles a logo button click by asking navigation to go to the home page.
 */
package unnamed;

final class HomeListener implements EventListener {
   private final HeaderController header;

   HomeListener(HeaderController header) {
      this.header = header;
   }

   public final void handle(Event event) {
      this.header.getNavigation().goToHome();
   }
}
