/*
 * Listener list whose listeners are Consumers, each handed the fired value.
 */
package unnamed;

public final class ListenerBroadcaster extends ListenerList {
   protected final void notifyListener(Object value, Object listener) {
      ((Consumer)listener).accept(value);
   }
}
