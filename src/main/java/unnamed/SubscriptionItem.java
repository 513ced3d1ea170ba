package unnamed;

/**
 * History entry: The subscription page.
 */
public final class SubscriptionItem extends BackstackItem {
}
