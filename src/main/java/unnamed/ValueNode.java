/*
 * Schema value wrapping any object, including null, that is passed back to
 * ValueVisitor.visitValue.
 */
package unnamed;

public final class ValueNode extends SchemaValue {
    private final Object value;

    public ValueNode(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    public final Object accept(ValueVisitor visitor) {
        return visitor.visitValue(this);
    }
}
