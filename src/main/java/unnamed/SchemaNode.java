/*
 * Base block type. The package-private constructor keeps subclasses in this package, and each
 * subclass routes accept to one visitor method.
 */
package unnamed;

public abstract class SchemaNode {
    SchemaNode() {
    }

    public abstract Object accept(SchemaVisitor visitor);
}
