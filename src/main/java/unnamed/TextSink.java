/*
 * Callback that receives one string.
 */
package unnamed;

public interface TextSink {
   void accept(String text);
}
