/*
 * Key-value store that accepts only String values and reports each successful change through
 * ChangeNotifier.
 */
package unnamed;

import java.util.Hashtable;

final class StringDataSet implements DataSet {

    private Hashtable values;

    private StringDataSet(PurchaseController controller) {
        values = new Hashtable();
    }

    public final Object get(String key) {
        return values.get(key);
    }

    public final void put(String key, Object value) {
        // Putting null removes the key and still notifies; a non-String value throws before
        // anything changes or is announced.
        if (value == null) {
            values.remove(key);
            ChangeNotifier.notifyChange(this, (Object) key);
        } else if (value instanceof String) {
            values.put(key, value);
            ChangeNotifier.notifyChange(this, (Object) key);
        } else {
            throw new IllegalStateException("values can only be strings, but value is " + value.getClass());
        }
    }

    /**
     * Package constructor; the byte is ignored and the controller is unused.
     */
    StringDataSet(PurchaseController controller, byte marker) {
        this(controller);
    }
}
