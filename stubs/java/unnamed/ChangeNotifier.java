// Stand-in for the MIDP screen library's data binder: binds "name.key" of a named DataSet to an
// item feature, shows the current value at once and again on every change.
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public final class ChangeNotifier {
    private static final Hashtable dataSets = new Hashtable();
    // each entry: { DataSet, key, ItemFormatter, item, feature }
    private static final Vector bindings = new Vector();

    private ChangeNotifier() {
    }

    public static void bind(DataSet dataSet, String name) {
        dataSets.put(name, dataSet);
    }

    public static void bind(String expression, ItemFormatter formatter, Object item, String feature) {
        int dot = expression.indexOf('.');
        Object dataSet = dataSets.get(expression.substring(0, dot));
        if (dataSet == null) {
            throw new IllegalArgumentException("Unknown data set in " + expression);
        }
        Object[] binding = { dataSet, expression.substring(dot + 1), formatter, item, feature };
        bindings.addElement(binding);
        apply(binding);
    }

    public static void notifyChange(DataSet dataSet, Object key) {
        for (int i = 0; i < bindings.size(); i++) {
            Object[] binding = (Object[]) bindings.elementAt(i);
            if (binding[0] == dataSet && binding[1].equals(key)) {
                apply(binding);
            }
        }
    }

    private static void apply(Object[] binding) {
        Object value = ((DataSet) binding[0]).get((String) binding[1]);
        ((ItemFormatter) binding[2]).apply(binding[3], (String) binding[4], value);
    }
}
