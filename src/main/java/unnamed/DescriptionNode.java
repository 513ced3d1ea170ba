package unnamed;

/**
 * The description block: its html, with an optional cut text and cut link; both may be null.
 */
public final class DescriptionNode extends SchemaNode {
    private final String html;
    private final String cutText;
    private final SchemaValue cutLink;

    /**
     * stripTags reads html, so it must be non-null. cutText and cutLink stay null when the block
     * lacks them.
     */
    public DescriptionNode(String html, String cutText, SchemaValue cutLink) {
        this.html = html;
        this.cutText = cutText;
        this.cutLink = cutLink;
    }

    public final String getHtml() {
        return this.html;
    }

    public final String getCutText() {
        return this.cutText;
    }

    /**
     * Callers check this before using the cutText.
     */
    public final boolean hasCutText() {
        return this.cutText != null ? true : false;
    }

    public final SchemaValue getCutLink() {
        return this.cutLink;
    }

    /**
     * Callers check this before using the cutLink.
     */
    public final boolean hasCutLink() {
        return this.cutLink != null ? true : false;
    }

    /**
     * Double dispatch: the visitor's visitDescription handles this node.
     */
    public final Object accept(SchemaVisitor visitor) {
        return visitor.visitDescription(this);
    }
}
