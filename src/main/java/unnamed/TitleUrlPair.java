package unnamed;

/**
 * The description argument is not stored.
 */
public final class TitleUrlPair {
    private final String title;
    private final String url;

    public TitleUrlPair(String title, String url, String description) {
        this.title = title;
        this.url = url;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }
}
