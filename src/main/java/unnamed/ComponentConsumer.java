/*
 * Callback that receives one UI component.
 */
package unnamed;

public interface ComponentConsumer {
   void accept(UiComponent component);
}
