/*
 * Handles an update button click by passing its header to HeaderController.handleUpdateClick.
 */
package unnamed;

final class UpdateListener implements EventListener {
   private final HeaderController header;

   UpdateListener(HeaderController header) {
      this.header = header;
   }

   public final void handle(Event event) {
      HeaderController.handleUpdateClick(this.header);
   }
}
