/*
 * Fixed-size object list that copies its source, so later changes to the source array or vector do
 * not show through.
 */
package unnamed;

import java.util.Vector;

public class ObjectArray {
    private final Object[] items;

    public ObjectArray(Object[] source) {
        // A null array gives an empty list instead of failing.
        if (source == null) {
            this.items = new Object[0];
        } else {
            int length = source.length;
            this.items = new Object[length];
            System.arraycopy(source, 0, this.items, 0, length);
        }
    }

    public ObjectArray(Class type, Vector source) {
        // Every element is checked before anything is copied. For example, a String in a vector
        // meant for SchemaNode throws ClassCastException naming that item.
        checkTypes(type, source);
        this.items = new Object[source.size()];
        source.copyInto(this.items);
    }

    public final int size() {
        return this.items.length;
    }

    public final Object get(int index) {
        return this.items[index];
    }

    private static void checkTypes(Class type, Vector source) {
        for (int i = 0; i < source.size(); ++i) {
            Object item = source.elementAt(i);
            if (!type.isInstance(item)) {
                throw new ClassCastException(item + " is not instance of " + type.toString());
            }
        }

    }
}
