/*
 * Typed read-only access over a string-keyed Hashtable whose values are expected to be strings.
 * Missing keys give the caller's default, and malformed values throw with the property name in the
 * message.
 */
package unnamed;

import java.util.Hashtable;

public class PropertyReader {
    private final Hashtable properties;

    public PropertyReader(Hashtable properties) {
        this.properties = properties;
    }

    public final int getInt(String name, int defaultValue) {
        String s = getString(name);
        if (s == null) {
            return defaultValue;
        }
        // Trims, then parses base 10; e.g. " 42 " gives 42, and "4x" throws NumberFormatException
        // naming the property.
        return parseInt(s, 10, name);
    }

    public final boolean getBoolean(String name, boolean defaultValue) {
        final String s = getStringOrDefault(name, null);
        if (s == null) {
            return defaultValue;
        }
        // Case-insensitive, so "TRUE" reads as true; any other text throws
        // IllegalArgumentException rather than falling back to the default.
        if (s.equalsIgnoreCase("true")) {
            return true;
        }
        if (s.equalsIgnoreCase("false")) {
            return false;
        }
        throw new IllegalArgumentException("\"" + s + "\" is not a valid boolean representation");
    }

    public final String getString(String name) {
        // A stored non-string value, such as a byte array, makes this cast throw
        // ClassCastException.
        return (String) this.properties.get(name);
    }

    public final String getStringOrDefault(String name, String defaultValue) {
        String s = getString(name);
        if (s == null) {
            return defaultValue;
        }
        return s;
    }

    private static int parseInt(String str, int base, String name) {
        try {
            return Integer.parseInt(str.trim(), base);
        } catch (NumberFormatException e) {
            throw new NumberFormatException("\"" + str + "\" is not a valid integer with base " + base
                    + " for property \"" +
                    name + "\"");
        }
    }
}
