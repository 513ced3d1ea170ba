package unnamed;

/**
 * The "tabs" block: a list of titled feeds.
 */
public final class TabsBlock extends SchemaNode {
    private final TabList tabs;

    public TabsBlock(TabList tabs) {
        this.tabs = tabs;
    }

    public final TabList getTabs() {
        return this.tabs;
    }

    /**
     * Visitors receive the block itself and reach the tabs through getTabs.
     */
    public final Object accept(SchemaVisitor visitor) {
        return visitor.visitTabs(this);
    }
}
