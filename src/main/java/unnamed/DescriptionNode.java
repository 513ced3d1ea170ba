package unnamed;

/**
 * Named value with an optional label and value; both may be null.
 */
public final class DescriptionNode extends SchemaNode {
    private final String name;
    private final String label;
    private final SchemaValue value;

    public DescriptionNode(String name, String label, SchemaValue value) {
        this.name = name;
        this.label = label;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * Callers check this before using the label.
     */
    public final boolean hasLabel() {
        return this.label != null ? true : false;
    }

    public final SchemaValue getValue() {
        return this.value;
    }

    /**
     * Callers check this before using the value.
     */
    public final boolean hasValue() {
        return this.value != null ? true : false;
    }

    public final Object accept(SchemaVisitor visitor) {
        return visitor.visitNamedValue(this);
    }
}
