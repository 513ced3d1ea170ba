/*
 * Version text and update URL; the header's update click opens that URL.
 */
package unnamed;

public interface ConfigValues {
   String getVersion();

   String getUpdateUrl();
}
