/*
 * Settings store that can also store and check key-value pairs.
 */
package unnamed;

public interface ExtendedSettingsStore extends SettingsStore {
	
	void storePair(String k, String v);

	boolean hasPair(String k, String v);

}
