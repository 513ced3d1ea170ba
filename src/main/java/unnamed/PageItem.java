package unnamed;

/**
 * History entry: the about page, which Back redisplays, or an open dialog.
 */
public final class PageItem extends BackstackItem {
}
