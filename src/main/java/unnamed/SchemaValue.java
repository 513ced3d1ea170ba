/*
 * Base value type whose subclasses in this package dispatch to a ValueVisitor.
 */
package unnamed;

public abstract class SchemaValue {
    SchemaValue() {
    }

    public abstract Object accept(ValueVisitor visitor);
}
