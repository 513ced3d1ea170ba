/*
 * Immutable pair of a key string and a value string, as read from one settings line.
 */
package unnamed;

public final class KeyValue {
    
    private final String key;
    private final String value;
    
    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
    
    public final String getKey() {
        return key;
    }
    
    public final String getValue() {
        return value;
    }
    
}
