package unnamed;

/**
 * Named link with a display style; the target may be null.
 */
public final class LinkNode extends SchemaNode {
    private final String name;
    private final LinkStyle style;
    private final SchemaValue content;
    private final String link;

    public LinkNode(String name, LinkStyle style, SchemaValue content, String link) {
        this.name = name;
        this.style = style;
        this.content = content;
        this.link = link;
    }

    public final SchemaValue getContent() {
        return this.content;
    }

    public final String getName() {
        return this.name;
    }

    public final LinkStyle getStyle() {
        return this.style;
    }

    public final String getLink() {
        return this.link;
    }

    /**
     * Callers check this before using the link.
     */
    public final boolean hasLink() {
        return this.link != null ? true : false;
    }

    public final Object accept(SchemaVisitor visitor) {
        return visitor.visitLink(this);
    }
}
