/*
 * Gets and sets the display callback that screen changes are reported to.
 */
package unnamed;

public interface DisplayHolder {

	public DisplayCallback getCallback();

	public void setCallback(DisplayCallback callback);

}
