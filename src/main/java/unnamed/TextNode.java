/*
 * Plain text block, with text that may be null, dispatched to visitText; callers check hasText
 * before using the text.
 */
package unnamed;

public final class TextNode extends SchemaNode {
    private final String text;

    public TextNode(String text) {
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

    public final boolean hasText() {
        return this.text != null ? true : false;
    }

    public final Object accept(SchemaVisitor visitor) {
        return visitor.visitText(this);
    }
}
