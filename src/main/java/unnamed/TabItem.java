package unnamed;

/**
 * One tab: its title and the blocks shown under it.
 */
public final class TabItem {
    private final String title;
    private final SchemaNodeArray feed;

    /**
     * Title and feed are kept as given; TabsBlockScreen turns the title into the tab's button.
     */
    public TabItem(String title, SchemaNodeArray feed) {
        this.title = title;
        this.feed = feed;
    }

    public final String getTitle() {
        return this.title;
    }

    public final SchemaNodeArray getFeed() {
        return this.feed;
    }
}
