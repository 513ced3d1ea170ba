/*
 * Update notice holding a title and a url; the description argument is not stored.
 */
package unnamed;

public final class UpdateInfo {
    private final String title;
    private final String url;

    public UpdateInfo(String title, String url, String description) {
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
