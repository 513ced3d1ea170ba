/*
 * Empty block that ignores its items and calls visitEmpty without passing itself.
 */
package unnamed;

public final class EmptyNode extends SchemaNode {
    public EmptyNode(SelectorItems items) {
    }

    public final Object accept(SchemaVisitor visitor) {
        return visitor.visitEmpty();
    }
}
