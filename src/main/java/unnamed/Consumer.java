/*
 * Single-method callback for an untyped value; deferred tasks use it for listeners.
 */
package unnamed;

public interface Consumer {
   void accept(Object value);
}
