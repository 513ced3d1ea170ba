package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * JSON object over a Hashtable; key order in the output follows the table, not insertion.
 */
public final class JsonObject {

    private Hashtable entries = new Hashtable();

    // the constant values are created on class load but not kept
    static {
        new Boolean(true);
        new Boolean(false);
        new JsonNull();
    }

    /**
     * Strips trailing zeros after a decimal point, e.g. "2.500" gives "2.5" and "3.0" gives "3";
     * exponent forms stay as they are.
     */
    private static String formatNumber(Object number) throws JsonException {
        if (number == null) {
            throw new JsonException("Null pointer");
        }
        String result = number.toString();
        // A '.' at index 0 does not count, so ".50" is left unchanged.
        if ((result.indexOf('.') > 0) && (result.indexOf('e') < 0)
                && (result.indexOf('E') < 0)) {
            while (result.endsWith("0")) {
                result = result.substring(0, (result.length() - 1));
            }
            if (result.endsWith(".")) {
                result = result.substring(0, (result.length() - 1));
            }

        }
        return result;
    }

    public final JsonObject put(String key, int number) throws JsonException {
        put(key, new Integer(number));
        return this;
    }

    public final JsonObject put(String key, long number) throws JsonException {
        put(key, new Long(number));
        return this;
    }

    /**
     * A null value removes the key rather than storing a JSON null.
     */
    public final JsonObject put(String key, Object value) throws JsonException {
        if (key == null) {
            throw new JsonException("Null key.");
        }
        if (value != null) {
            entries.put(key, value);
        } else {
            entries.remove(key);
        }
        return this;
    }

    /**
     * Produce a string in double quotes with backslash sequences in all the
     * right places. A backslash will be inserted within </.
     * 
     * @param string A String
     * @return A String correctly formatted for insertion in a JSON text.
     */
    private static String quote(String string) {
        if (string == null || string.length() == 0) {
            return "\"\"";
        }

        char b = 0;
        char c = 0;
        String hhhh;
        int i;
        int len = string.length();
        StringBuffer sb = new StringBuffer(len + 4);

        sb.append('"');
        for (i = 0; i < len; i += 1) {
            b = c;
            c = string.charAt(i);
            switch (c) {
            case '\\':
            case '"':
                sb.append('\\');
                sb.append(c);
                break;
            case '/':
                // Escapes "</" as "<\/" so the text can sit inside an HTML script block.
                if (b == '<') {
                    sb.append('\\');
                }
                sb.append(c);
                break;
            case '\b':
                sb.append("\\b");
                break;
            case '\t':
                sb.append("\\t");
                break;
            case '\n':
                sb.append("\\n");
                break;
            case '\f':
                sb.append("\\f");
                break;
            case '\r':
                sb.append("\\r");
                break;
            default:
                if (c < ' ') {
                    hhhh = "000" + Integer.toHexString(c);
                    sb.append(("\\u" + hhhh.substring(hhhh.length() - 4)));
                } else {
                    sb.append(c);
                }
            }
        }
        sb.append('"');
        return sb.toString();
    }

    /**
     * Returns null instead of throwing when any value fails to serialise.
     */
    public final String toString() {
        try {
            Enumeration keys = entries.keys();
            StringBuffer sb = new StringBuffer("{");
            Object key;

            while (keys.hasMoreElements()) {
                // A length above 1 means at least one pair is written, so a comma comes first.
                if (sb.length() > 1) {
                    sb.append(',');
                }
                key = keys.nextElement();
                sb.append(quote(key.toString()));
                sb.append(':');
                sb.append(valueToString(entries.get(key)));
            }
            sb.append('}');
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Make a JSON text of an Object value. A JsonSerializable value produces
     * its own text, integral numbers are formatted, booleans, objects and
     * arrays use their toString, and anything else is quoted.
     * 
     * @param value The value to be serialized.
     * @return the JSON text of the value.
     * @throws JsonException If the value produces an invalid text or number.
     */
    static String valueToString(Object value) throws JsonException {
        // A JsonNull equals null, so it is written as null as well.
        if ((value == null) || value.equals(null)) {
            return "null";
        }
        if (value instanceof JsonSerializable) {
            Object o;
            try {
                o = ((JsonSerializable)value)
                    .toJsonString();
            } catch (Exception e) {
                throw new JsonException(e);
            }
            if (o instanceof String) {
                return (String)o;
            }
            throw new JsonException("Bad value from toJSONString: " + o);
        }
        // Only integral types are matched, so Float and Double are quoted as strings.
        if ((value instanceof Byte) || (value instanceof Short)
            || (value instanceof Integer)
            || (value instanceof Long)) {
            return formatNumber(value);
        }
        if ((value instanceof Boolean)
            || (value instanceof JsonObject)
            || (value instanceof JsonArray)) {
            return value.toString();
        }
        return quote(value.toString());
    }

}
