/*
 * Pairs a string key with a schema value that may be null; hasValue tells callers whether a value
 * is present.
 */
package unnamed;

public final class KeyValuePair {
    private final String key;
    private final SchemaValue value;

    public KeyValuePair(String key, SchemaValue value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return this.key;
    }

    public final SchemaValue getValue() {
        return this.value;
    }

    public final boolean hasValue() {
        return this.value != null;
    }
}
