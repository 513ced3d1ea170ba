package unnamed;

/**
 * A link opened through the platform (browser or installer).
 */
public final class UrlLink extends SchemaValue {
    private final String url;

    public UrlLink(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * The visitor's visitUrl supplies the result, so every ValueVisitor must handle links.
     */
    public final Object accept(ValueVisitor visitor) {
        return visitor.visitUrl(this);
    }
}
