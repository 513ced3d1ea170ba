/*
 * Enabled and visible switches for one control.
 */
package unnamed;

public interface ToggleControl {
   void setEnabled(boolean enabled);

   boolean isEnabled();

   void setVisible(boolean visible);
}
