/*
 * Pairs a text with a TextStyle and never changes them. accept hands the block to visitTextBlock,
 * so the visitor chooses what to build from it.
 */
package unnamed;

/**
 * The "text" and "textHard" blocks.
 */
public final class TextBlock extends SchemaNode {
    private final String text;
    private final TextStyle style;

    public TextBlock(String text, TextStyle style) {
        this.text = text;
        this.style = style;
    }

    public final String getText() {
        return this.text;
    }

    public final TextStyle getStyle() {
        return this.style;
    }

    public final Object accept(SchemaVisitor visitor) {
        return visitor.visitTextBlock(this);
    }
}
