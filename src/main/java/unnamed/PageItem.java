package unnamed;

/**
 * History entry: A page or dialog that is not redisplayed by Back.
 */
public final class PageItem extends BackstackItem {
}
