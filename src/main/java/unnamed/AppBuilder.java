/*
 * Collects app detail fields through chained setters and turns them into an AppDetails with
 * build(). Each setter stores its argument and returns this builder, so calls can be chained in
 * any order. A field that is never set stays null when build() runs. build() does not reset the
 * builder, so calling it again yields another AppDetails from the same current values.
 */
package unnamed;

public final class AppBuilder {
    private String name;
    private String subtitle;
    /**
     * The numeric fields are boxed so that null can mean "not given", which is different from
     * zero.
     */
    private Double price = null;
    private Integer size = null;
    private Integer version = null;
    private String language = null;
    private SchemaValue content = null;
    private String imageUrl = null;
    private String developer;
    private String category;
    private String rating;
    private String summary = null;
    private AuthToken token = null;
    private AppKind kind;

    public final AppBuilder setKind(AppKind kind) {
        this.kind = kind;
        return this;
    }

    public final AppBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public final AppBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public final AppBuilder setPrice(Double price) {
        this.price = price;
        return this;
    }

    public final AppBuilder setSize(Integer size) {
        this.size = size;
        return this;
    }

    public final AppBuilder setVersion(Integer version) {
        this.version = version;
        return this;
    }

    public final AppBuilder setLanguage(String language) {
        this.language = language;
        return this;
    }

    public final AppBuilder setContent(SchemaValue content) {
        this.content = content;
        return this;
    }

    public final AppBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public final AppBuilder setDeveloper(String developer) {
        this.developer = developer;
        return this;
    }

    public final AppBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public final AppBuilder setRating(String rating) {
        this.rating = rating;
        return this;
    }

    public final AppBuilder setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public final AppBuilder setToken(AuthToken token) {
        this.token = token;
        return this;
    }

    /**
     * Passes the fields in the AppDetails constructor order, which is not the setter order: name,
     * subtitle, price, size, version, language, content, image url, developer, category, rating,
     * summary, token, and kind last.
     */
    public final AppDetails build() {
        return new AppDetails(this.name, this.subtitle, this.price, this.size, this.version, this.language, this.content, this.imageUrl, this.developer, this.category, this.rating, this.summary, this.token, this.kind);
    }
}
