package unnamed;

/**
 * Lookups of FeedContainer (it needs none).
 */
public interface FeedContainerDelegate {
}
