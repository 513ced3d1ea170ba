// Stand-in for the MIDP screen library's item binding provider: puts a value into an lcdui item.
package unnamed;

import javax.microedition.lcdui.StringItem;

public class ItemFormatter {

    public void apply(Object item, String feature, Object value) {
        if ("text".equals(feature) && item instanceof StringItem) {
            ((StringItem) item).setText((String) value);
        }
    }
}
