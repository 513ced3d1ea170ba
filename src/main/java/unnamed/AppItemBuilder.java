package unnamed;

/**
 * Fluent builder for one app list row.
 */
public final class AppItemBuilder {
    /**
     * Every field starts null, and build passes unset fields on as null.
     */
    private String iconUrl;
    private String title;
    private SchemaValue link;
    private Double rating;
    private String priceText;
    private AppKind kind;

    public final AppItemBuilder setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public final AppItemBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public final AppItemBuilder setLink(SchemaValue link) {
        this.link = link;
        return this;
    }

    public final AppItemBuilder setRating(Double rating) {
        this.rating = rating;
        return this;
    }

    public final AppItemBuilder setPriceText(String priceText) {
        this.priceText = priceText;
        return this;
    }

    public final AppItemBuilder setKind(AppKind kind) {
        this.kind = kind;
        return this;
    }

    /**
     * AppEntry keeps the icon URL as its url, the rating as its price and the price text as its
     * subtitle.
     */
    public final AppEntry build() {
        // Arguments follow AppEntry's order: title, icon, rating, price text, link, kind.
        return new AppEntry(this.title, this.iconUrl, this.rating, this.priceText, this.link, this.kind);
    }
}
