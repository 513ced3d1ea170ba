package unnamed;

/**
 * Outcome of a parse; countryCode is ignored and subscription may be null.
 */
public final class ParseResult {
    private final boolean showBackButton;
    private final UpdateInfo update;
    private final SchemaNodeArray nodes;
    private final ErrorCode subscription;
    private final String title;

    public ParseResult(boolean showBackButton, UpdateInfo update, SchemaNodeArray nodes, ErrorCode subscription, String title, String countryCode) {
        this.showBackButton = showBackButton;
        this.update = update;
        this.nodes = nodes;
        this.subscription = subscription;
        this.title = title;
        if (subscription != null) {
            // The result of this call is discarded; it only fails on a broken subscription object.
            subscription.getCode();
        }

    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean hasBackButton() {
        return this.showBackButton;
    }

    public final UpdateInfo getUpdate() {
        return this.update;
    }

    public final ErrorCode getSubscription() {
        return this.subscription;
    }

    public final SchemaNodeArray getNodes() {
        return this.nodes;
    }
}
