package unnamed;

/**
 * Named link with a display style; the icon URL may be null.
 */
public final class LinkNode extends SchemaNode {
    private final String name;
    private final LinkStyle style;
    private final SchemaValue content;
    private final String iconUrl;

    public LinkNode(String name, LinkStyle style, SchemaValue content, String iconUrl) {
        this.name = name;
        this.style = style;
        this.content = content;
        this.iconUrl = iconUrl;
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

    public final String getIconUrl() {
        return this.iconUrl;
    }

    /**
     * Callers check this before using the icon URL.
     */
    public final boolean hasIconUrl() {
        return this.iconUrl != null ? true : false;
    }

    public final Object accept(SchemaVisitor visitor) {
        return visitor.visitLink(this);
    }
}
