package unnamed;

import java.util.Vector;

/**
 * The tabs of a TabsBlock, in page order.
 */
public final class TabList {
    private final TabItem[] items;

    public TabList(Vector items) {
        this.items = new TabItem[items.size()];
        // The vector is copied, so later changes to it do not affect the tabs. An element that is
        // not a TabItem throws ArrayStoreException.
        items.copyInto(this.items);
    }

    public final int size() {
        return this.items.length;
    }

    public final TabItem get(int index) {
        return this.items[index];
    }
}
