/*
 * Told the key and new value when a setting changes.
 */
package unnamed;

public interface SettingsListener {
	
    void onSettingChanged(String key, String value);

}
