/*
 * Holds the banner block's key-value entries in a fixed array and dispatches to visitMap.
 */
package unnamed;

import java.util.Vector;

public final class BannerNode extends SchemaNode {
    private final KeyValuePair[] entries;

    /**
     * Copying the vector detaches the node from later changes. An element that is not a
     * KeyValuePair makes copyInto throw ArrayStoreException.
     */
    public BannerNode(Vector entries) {
        this.entries = new KeyValuePair[entries.size()];
        entries.copyInto(this.entries);
    }

    public final int size() {
        return this.entries.length;
    }

    public final KeyValuePair getEntry(int index) {
        return this.entries[index];
    }

    public final Object accept(SchemaVisitor visitor) {
        return visitor.visitMap(this);
    }
}
