/*
 * Immutable list block of app entries with an optional title and a numbering offset, dispatched to
 * visitAppList.
 */
package unnamed;

import java.util.Vector;

public final class AppListNode extends SchemaNode {
    private final String title;
    private final int offset;
    private final AppEntry[] items;

    /**
     * The highlight argument is not stored. The vector is copied into an array, so later changes
     * to the vector do not reach this node.
     */
    public AppListNode(String title, boolean highlight, int offset, Vector items) {
        this.title = title;
        this.offset = offset;
        this.items = new AppEntry[items.size()];
        items.copyInto(this.items);
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean hasTitle() {
        return this.title != null ? true : false;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final int size() {
        return this.items.length;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an index outside 0 to size() - 1.
     */
    public final AppEntry getItem(int index) {
        return this.items[index];
    }

    public final Object accept(SchemaVisitor visitor) {
        return visitor.visitAppList(this);
    }
}
