/*
 * Handles a menu button click by opening the categories view through navigation.
 */
package unnamed;

final class MenuListener implements EventListener {
   private final HeaderController header;

   MenuListener(HeaderController header) {
      this.header = header;
   }

   public final void handle(Event event) {
      this.header.getNavigation().showCategories();
   }
}
