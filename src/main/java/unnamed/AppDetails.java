/*
 * Holds one app's details as an immutable record: the constructor stores every value, the getters
 * hand them back unchanged, and each has method reports whether its field is non-null. getKind
 * substitutes a default for a missing kind, and accept passes the record to a SchemaVisitor's
 * visitApp for type-specific handling.
 */
package unnamed;

/**
 * The "fullInfo" block of a page. The field names follow the builder; their JSON sources differ:
 * subtitle = iconUrl, price = rating, size = downloadsCount, version = reviewsCount, language =
 * categoryTitle, content = categoryLink, imageUrl = buttonBuyText, developer = buttonDownloadText,
 * category = jad, rating = appId, summary = origin, token = purchaseData.inappId.
 */
public final class AppDetails extends SchemaNode {
    private final String name;
    private final String subtitle;
    /**
     * Boxed so that an absent value stays null rather than 0; hasPrice tells the two apart.
     */
    private final Double price;
    private final Integer size;
    private final Integer version;
    private final String language;
    private final SchemaValue content;
    private final String imageUrl;
    private final String developer;
    private final String category;
    private final String rating;
    private final String summary;
    /**
     * May be null; callers check hasToken before reading its value.
     */
    private final AuthToken token;
    private final AppKind kind;

    /**
     * Stores each argument as given, without checks, so any field may be null; several String
     * parameters sit next to each other, so passing them in the wrong order still compiles.
     */
    public AppDetails(String name, String subtitle, Double price, Integer size, Integer version, String language,
            SchemaValue content, String imageUrl, String developer, String category, String rating, String summary,
            AuthToken token, AppKind kind) {
        this.name = name;
        this.subtitle = subtitle;
        this.price = price;
        this.size = size;
        this.version = version;
        this.language = language;
        this.content = content;
        this.imageUrl = imageUrl;
        this.developer = developer;
        this.category = category;
        this.rating = rating;
        this.summary = summary;
        this.token = token;
        this.kind = kind;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final boolean hasPrice() {
        return this.price != null;
    }

    public final Integer getSize() {
        return this.size;
    }

    public final boolean hasSize() {
        return this.size != null;
    }

    public final Integer getVersion() {
        return this.version;
    }

    public final boolean hasVersion() {
        return this.version != null;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final boolean hasLanguage() {
        return this.language != null;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final boolean hasImageUrl() {
        return this.imageUrl != null;
    }

    public final String getDeveloper() {
        return this.developer;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getRating() {
        return this.rating;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final boolean hasSummary() {
        return this.summary != null;
    }

    public final AuthToken getToken() {
        return this.token;
    }

    public final boolean hasToken() {
        return this.token != null;
    }

    /**
     * A block without "kind" counts as FREE.
     */
    public final AppKind getKind() {
        // getKind never returns null, so callers can compare it against AppKind constants
        // directly.
        return this.kind != null ? this.kind : AppKind.FREE;
    }

    /**
     * Double dispatch: the visitor receives this object as an AppDetails, and its result is
     * returned unchanged.
     */
    public final Object accept(SchemaVisitor visitor) {
        return visitor.visitApp(this);
    }
}
