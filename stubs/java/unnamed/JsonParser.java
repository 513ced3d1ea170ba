// Stands in for the network toolkit's JSON parser: objects become Hashtable, arrays Vector, numbers
// Double, true/false Boolean; a JSON null leaves its key out; a top-level array is put under "root".
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class JsonParser {

    public Object parse(Reader reader) throws IOException {
        StringBuffer text = new StringBuffer();
        char[] buffer = new char[1024];
        int n;
        while ((n = reader.read(buffer)) != -1) {
            text.append(buffer, 0, n);
        }
        Object value;
        try {
            value = convert(JsonObject.parse(text.toString(), new int[1]));
        } catch (JsonException e) {
            throw new IOException(e.getMessage());
        }
        if (value instanceof Vector) {
            Hashtable root = new Hashtable();
            root.put("root", value);
            return root;
        }
        return value;
    }

    private static Object convert(Object value) {
        if (value instanceof JsonObject) {
            Hashtable table = new Hashtable();
            Hashtable entries = ((JsonObject) value).entries;
            for (Enumeration keys = entries.keys(); keys.hasMoreElements();) {
                Object key = keys.nextElement();
                Object item = convert(entries.get(key));
                if (item != null) {
                    table.put(key, item);
                }
            }
            return table;
        }
        if (value instanceof JsonArray) {
            Vector items = new Vector();
            Vector source = ((JsonArray) value).items;
            for (int i = 0; i < source.size(); i++) {
                items.addElement(convert(source.elementAt(i)));
            }
            return items;
        }
        if (value instanceof Integer) {
            return new Double(((Integer) value).intValue());
        }
        if (value instanceof Long) {
            return new Double(((Long) value).longValue());
        }
        return value instanceof JsonNull ? null : value;
    }
}
