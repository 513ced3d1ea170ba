/*
 * Handles the three value cases: a wrapped value, null, and a url link.
 */
package unnamed;

public interface ValueVisitor {
    Object visitValue(ValueNode node);

    Object visitNull();

    Object visitUrl(UrlLink link);
}
