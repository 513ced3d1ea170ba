/*
 * String settings keyed by name, with change listeners, app attachment and explicit saving; get
 * and lookup both read a value by key.
 */
package unnamed;

public interface SettingsStore {
	
    void put(String key, String value);
    
    void remove(String key);

    void attach(AppContext manager);

    boolean contains(String key);

    String get(String key);
    
    String lookup(String key);

    void save();

    void addListener(SettingsListener listener);
    
    void removeListener(SettingsListener listener);
    
}
