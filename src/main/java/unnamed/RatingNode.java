package unnamed;

/**
 * Image whose name and url may be null; the flag is not stored.
 */
public final class RatingNode extends SchemaNode {
    private final String name;
    private final String url;
    private final float scale;
    private final Object data;

    public RatingNode(String name, String url, boolean active, float scale, Object data) {
        this.name = name;
        this.url = url;
        this.scale = scale;
        this.data = data;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasName() {
        return this.name != null ? true : false;
    }

    public final float getScale() {
        return this.scale;
    }

    public final Object getData() {
        return this.data;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean hasUrl() {
        return this.url != null ? true : false;
    }

    public final Object accept(SchemaVisitor visitor) {
        return visitor.visitImage(this);
    }
}
