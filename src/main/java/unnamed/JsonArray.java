package unnamed;

import java.util.Vector;

/**
 * JSON array; filled by JsonObject's parser.
 */
public final class JsonArray {

    /**
     * Package-private so the parser in JsonObject can add elements directly.
     */
    Vector items = new Vector();

    public int size() {
        return items.size();
    }

    /**
     * Every caller holds arrays of objects, so an element that is no object is an error.
     */
    public JsonObject get(int index) throws JsonException {
        // An index out of range becomes null, so it raises the same JsonException as a non-object
        // element.
        Object value = index >= 0 && index < items.size() ? items.elementAt(index) : null;
        if (!(value instanceof JsonObject)) {
            throw new JsonException("JSONArray[" + index + "] is not a JSONObject.");
        }
        return (JsonObject) value;
    }

    /**
     * Returns null when a value fails to serialise, as JsonObject does.
     */
    public String toString() {
        try {
            StringBuffer sb = new StringBuffer("[");
            // A comma goes before every element but the first: two items give "[a,b]".
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(JsonObject.valueToString(items.elementAt(i)));
            }
            return sb.append(']').toString();
        } catch (Exception e) {
            return null;
        }
    }
}
