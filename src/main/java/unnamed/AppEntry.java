/*
 * Holds one app row's title, subtitle, url, price, content and kind, and checks only the url when
 * it is constructed.
 */
package unnamed;

public final class AppEntry {
    private final String title;
    private final String subtitle;
    private final String url;
    private final Double price;
    private final AppKind kind;
    private final SchemaValue content;

    public AppEntry(String title, String url, Double price, String subtitle, SchemaValue content, AppKind kind) {
        this.title = title;
        this.subtitle = subtitle;

        // A url containing a space is rejected.
        String checkedUrl;
        // A null url passes through unchanged; only a non-null url is checked.
        if (url != null) {
            boolean valid;
            // indexOf(32) looks for a space character. For example, "a b" logs a message and is
            // stored as null, while "ab" is kept.
            if (url.indexOf(32) != -1) {
                valid = false;
            } else {
                valid = true;
            }

            if (valid) {
                checkedUrl = url;
            } else {
                System.out.println("Illegal url for app with title " + this.title + ": " + url);
                checkedUrl = null;
            }
        } else {
            checkedUrl = url;
        }

        this.url = checkedUrl;
        this.price = price;
        this.content = content;
        this.kind = kind;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Price is a boxed Double, so null means there is no price, while 0.0 still counts as having
     * one.
     */
    public final boolean hasPrice() {
        return this.price != null ? true : false;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final SchemaValue getContent() {
        return this.content;
    }

    public final AppKind getKind() {
        return this.kind;
    }
}
