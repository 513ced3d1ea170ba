/*
 * Holds a JSON object as a Hashtable of keys to values, and contains a small recursive parser and
 * serializer shared with JsonArray. parse reads one value from a string, advancing a shared
 * one-element position array, and builds JsonObject, JsonArray, String, Boolean, JsonNull or
 * number values. Typed getters convert stored values and throw JsonException when a key is absent
 * or its value does not fit; the opt forms return a default instead. toString gives compact text
 * and toString(int) gives indented text, both through valueToString, with key order following
 * Hashtable enumeration.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class JsonObject {

    /**
     * Package-visible so parse and indented can read and fill other instances directly; Hashtable
     * rejects null values, so put removes the key instead.
     */
    Hashtable entries = new Hashtable();

    public JsonObject() {
    }

    /**
     * Parses an object text; numbers become Integer, Long or Double, null becomes JsonNull.
     */
    public JsonObject(String text) throws JsonException {
        // A one-element array serves as a mutable cursor shared across recursive parse calls.
        Object value = parse(text, new int[1]);
        if (!(value instanceof JsonObject)) {
            throw new JsonException("A JSON object text must begin with '{'");
        }
        // Adopts the parsed object's table rather than copying its entries.
        entries = ((JsonObject) value).entries;
    }

    /**
     * Skips whitespace and control characters (anything at or below space) and returns the next
     * char, advancing past it, or 0 at end of input.
     */
    private static char next(String s, int[] pos) {
        while (pos[0] < s.length() && s.charAt(pos[0]) <= ' ') {
            pos[0]++;
        }
        return pos[0] < s.length() ? s.charAt(pos[0]++) : 0;
    }

    /**
     * Reads one value at pos[0]; unquoted words that are no literal or number are kept as strings.
     */
    static Object parse(String s, int[] pos) throws JsonException {
        char c = next(s, pos);
        if (c == '{' || c == '[') {
            JsonObject object = new JsonObject();
            // Both containers are created, and c picks which one is filled and returned.
            JsonArray array = new JsonArray();
            char end = c == '{' ? '}' : ']';
            if (next(s, pos) == end) {
                return c == '{' ? (Object) object : array;
            }
            // Steps back so the recursive parse reads the first element's first character again.
            pos[0]--;
            while (true) {
                if (c == '{') {
                    // Keys may be any value turned to text: {a:1} gives key "a", since unquoted
                    // words are returned as strings.
                    String key = parse(s, pos).toString();
                    if (next(s, pos) != ':') {
                        throw new JsonException("Expected a ':' after a key at " + pos[0]);
                    }
                    // A repeated key overwrites the earlier value.
                    object.entries.put(key, parse(s, pos));
                } else {
                    array.items.addElement(parse(s, pos));
                }
                // After each member only ',' or the closing bracket may follow; anything else,
                // including end of input, throws.
                char d = next(s, pos);
                if (d == end) {
                    return c == '{' ? (Object) object : array;
                }
                if (d != ',') {
                    throw new JsonException("Expected ',' or '" + end + "' at " + pos[0]);
                }
            }
        }
        // Single and double quotes both delimit strings, and the same quote character closes it.
        if (c == '"' || c == '\'') {
            StringBuffer sb = new StringBuffer();
            while (true) {
                if (pos[0] >= s.length()) {
                    throw new JsonException("Unterminated string");
                }
                char d = s.charAt(pos[0]++);
                if (d == c) {
                    return sb.toString();
                }
                if (d == '\\' && pos[0] < s.length()) {
                    d = s.charAt(pos[0]++);
                    if (d == 'u' && pos[0] + 4 <= s.length()) {
                        try {
                            d = (char) Integer.parseInt(s.substring(pos[0], pos[0] + 4), 16);
                        } catch (NumberFormatException e) {
                            throw new JsonException("Bad unicode escape at " + pos[0]);
                        }
                        pos[0] += 4;
                    } else {
                        // Maps b, t, n, f, r to their control characters by index; any other
                        // escaped char, such as \" or \/, stands for itself.
                        int i = "btnfr".indexOf(d);
                        d = i < 0 ? d : "\b\t\n\f\r".charAt(i);
                    }
                }
                sb.append(d);
            }
        }
        // start points at c, which next already consumed, so the word includes it.
        int start = pos[0] - 1;
        // The word runs to whitespace or a delimiter: in "[12,3]" the first word stops at ',' and
        // gives "12".
        while (pos[0] < s.length() && s.charAt(pos[0]) > ' '
                && ",:]}/\\\"[{;=#".indexOf(s.charAt(pos[0])) < 0) {
            pos[0]++;
        }
        // c is 0 only at end of input, which makes the word empty and throws.
        String word = c == 0 ? "" : s.substring(start, pos[0]);
        if (word.length() == 0) {
            throw new JsonException("Missing value at " + pos[0]);
        }
        // Literals match case-insensitively, so TRUE and Null are accepted.
        if (word.equalsIgnoreCase("true") || word.equalsIgnoreCase("false")) {
            return new Boolean(word.equalsIgnoreCase("true"));
        }
        if (word.equalsIgnoreCase("null")) {
            return new JsonNull();
        }
        // Numbers are tried only when the word starts with a digit, '-' or '.'; failures such as
        // "-x" fall through to a string.
        if ((c >= '0' && c <= '9') || c == '-' || c == '.') {
            try {
                if (word.indexOf('.') < 0 && word.indexOf('e') < 0 && word.indexOf('E') < 0) {
                    long number = Long.parseLong(word);
                    // Integral values that fit an int become Integer: 42 gives Integer, 3000000000
                    // gives Long because the int cast changes it, and values beyond long range
                    // stay strings.
                    return number == (int) number ? (Object) new Integer((int) number) : new Long(number);
                }
                // Any '.', 'e' or 'E' selects Double: "1e3" gives 1000.0.
                return Double.valueOf(word);
            } catch (NumberFormatException e) {
                // not a number: kept as a string
            }
        }
        return word;
    }

    public boolean has(String key) {
        return entries.containsKey(key);
    }

    /** True when the key is absent or holds JSON null. */
    public boolean isNull(String key) {
        Object value = getOptional(key);
        return value == null || value instanceof JsonNull;
    }

    public Object get(String key) throws JsonException {
        Object value = getOptional(key);
        if (value == null) {
            throw new JsonException("JSONObject[" + quote(key) + "] not found.");
        }
        return value;
    }

    public Object getOptional(String key) {
        return key == null ? null : entries.get(key);
    }

    /** Any value is accepted and given as its text. */
    public String getString(String key) throws JsonException {
        return get(key).toString();
    }

    public String optString(String key, String defaultValue) {
        Object value = getOptional(key);
        return value != null ? value.toString() : defaultValue;
    }

    public boolean getBoolean(String key) throws JsonException {
        Object value = get(key);
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        // Also accepts the strings "true" and "false" in any case.
        if (value instanceof String && (((String) value).equalsIgnoreCase("true")
                || ((String) value).equalsIgnoreCase("false"))) {
            return ((String) value).equalsIgnoreCase("true");
        }
        throw new JsonException("JSONObject[" + quote(key) + "] is not a Boolean.");
    }

    public boolean optBoolean(String key, boolean defaultValue) {
        try {
            // Any failure, whether a missing key or a wrong type, yields the default.
            return getBoolean(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public int getInt(String key) throws JsonException {
        Object value = get(key);
        if (value instanceof Integer) {
            return ((Integer) value).intValue();
        }
        if (value instanceof Long) {
            // Long values are narrowed by cast, so values outside the int range wrap.
            return (int) ((Long) value).longValue();
        }
        // Other types go through getDouble and truncate toward zero: 2.9 gives 2, and the string
        // "7" gives 7.
        return (int) getDouble(key);
    }

    public int optInt(String key, int defaultValue) {
        try {
            return getInt(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public double getDouble(String key) throws JsonException {
        Object value = get(key);
        if (value instanceof Integer) {
            return ((Integer) value).intValue();
        }
        if (value instanceof Long) {
            return ((Long) value).longValue();
        }
        if (value instanceof Double) {
            return ((Double) value).doubleValue();
        }
        try {
            // Strings holding numbers are parsed, so "1.5" gives 1.5; Booleans and containers
            // fail.
            return Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            throw new JsonException("JSONObject[" + quote(key) + "] is not a number.");
        }
    }

    public JsonObject getObject(String key) throws JsonException {
        Object value = get(key);
        if (!(value instanceof JsonObject)) {
            throw new JsonException("JSONObject[" + quote(key) + "] is not a JSONObject.");
        }
        return (JsonObject) value;
    }

    public JsonObject getObjectOrNull(String key) {
        Object value = getOptional(key);
        // Returns null for a missing key or for any non-object value, and never throws.
        return value instanceof JsonObject ? (JsonObject) value : null;
    }

    public JsonArray getArray(String key) throws JsonException {
        Object value = get(key);
        if (!(value instanceof JsonArray)) {
            throw new JsonException("JSONObject[" + quote(key) + "] is not a JSONArray.");
        }
        return (JsonArray) value;
    }

    /** Text with nested values on their own lines, indented by the given step. */
    public String toString(int indentFactor) throws JsonException {
        return indented(this, indentFactor, 0);
    }

    static String indented(Object value, int step, int depth) throws JsonException {
        boolean isObject = value instanceof JsonObject;
        if (!isObject && !(value instanceof JsonArray)) {
            return valueToString(value);
        }
        // For an object the keys are enumerated and each value is looked up; for an array the
        // items are enumerated directly.
        Enumeration e = isObject ? ((JsonObject) value).entries.keys() : ((JsonArray) value).items.elements();
        StringBuffer sb = new StringBuffer(isObject ? "{" : "[");
        while (e.hasMoreElements()) {
            Object item = e.nextElement();
            // sb holds only the opening bracket until the first item, so the comma goes before
            // every later item.
            sb.append(sb.length() > 1 ? ",\n" : "\n");
            // Items are indented by depth + step spaces: with step 2, top-level members get 2
            // spaces and nested ones 4.
            for (int i = 0; i < depth + step; i++) {
                sb.append(' ');
            }
            if (isObject) {
                sb.append(quote(item.toString())).append(": ");
                item = ((JsonObject) value).entries.get(item);
            }
            sb.append(indented(item, step, depth + step));
        }
        // An empty container stays on one line as {} or [].
        if (sb.length() > 1) {
            sb.append('\n');
            for (int i = 0; i < depth; i++) {
                sb.append(' ');
            }
        }
        return sb.append(isObject ? '}' : ']').toString();
    }

    // the constant values are created on class load but not kept
    static {
        new Boolean(true);
        new Boolean(false);
        new JsonNull();
    }

    private static String formatNumber(Object number) throws JsonException {
        if (number == null) {
            throw new JsonException("Null pointer");
        }
        String result = number.toString();
        // Trims trailing zeros only from plain decimals: "2.50" gives "2.5" and "3.0" gives "3",
        // while exponent forms such as "1.0E10" are left as they are.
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
        // Boxes the primitive and reuses the Object overload.
        put(key, new Integer(number));
        return this;
    }

    public final JsonObject put(String key, long number) throws JsonException {
        put(key, new Long(number));
        return this;
    }

    public final JsonObject put(String key, Object value) throws JsonException {
        if (key == null) {
            throw new JsonException("Null key.");
        }
        // A null value deletes the key, since Hashtable cannot hold null.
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

        // b holds the previous character so that "</" can be written as "<\/".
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

    public final String toString() {
        try {
            Enumeration keys = entries.keys();
            StringBuffer sb = new StringBuffer("{");
            Object key;

            while (keys.hasMoreElements()) {
                // The comma goes before every member except the first, which is detected by sb
                // holding only "{".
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
     * its own text, numbers are formatted, booleans, objects and
     * arrays use their toString, and anything else is quoted.
     * 
     * @param value The value to be serialized.
     * @return the JSON text of the value.
     * @throws JsonException If the value produces an invalid text or number.
     */
    static String valueToString(Object value) throws JsonException {
        // value.equals(null) is true for JsonNull, so it prints as null.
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
        if ((value instanceof Byte) || (value instanceof Short)
            || (value instanceof Integer)
            || (value instanceof Long)
            || (value instanceof Float) || (value instanceof Double)) {
            return formatNumber(value);
        }
        if ((value instanceof Boolean)
            || (value instanceof JsonObject)
            || (value instanceof JsonArray)) {
            String text = value.toString();
            // A nested JsonObject whose toString returned null on failure surfaces here as an
            // exception.
            if (text == null) {
                throw new JsonException("Bad nested value");
            }
            return text;
        }
        // Strings and any other type are quoted as JSON strings via their toString.
        return quote(value.toString());
    }

}
