/*
 * ObjectArray of schema nodes. The vector constructor rejects any element that is not a
 * SchemaNode, so the cast in getNode holds.
 */
package unnamed;

import java.util.Vector;

public final class SchemaNodeArray extends ObjectArray {

    public SchemaNodeArray(SchemaNode[] nodes) {
        super(nodes);
    }

    public SchemaNodeArray(Vector nodes) {
        super(SchemaNode.class, nodes);
    }

    public final SchemaNode getNode(int index) {
        return (SchemaNode) super.get(index);
    }
}
