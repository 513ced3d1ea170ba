/*
 * Handles a header button click by asking the header's navigation controls to step back one page.
 */
package unnamed;

final class BackListener implements EventListener {
   private final HeaderController header;

   BackListener(HeaderController header) {
      this.header = header;
   }

   public final void handle(Event event) {
      this.header.getNavigation().navigateBack();
   }
}
