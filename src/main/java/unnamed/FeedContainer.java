package unnamed;

/**
 * Controller of FeedContainer: one block per node of a page feed.
 */
public class FeedContainer extends BaseController {
    public final void addComponents(SchemaNodeArray nodes) {
        Container container = getContainer();
        for (int i = 0; i < nodes.size(); i++) {
            container.add(this.registry.getFeedBlockComponentFactory().createComponent(nodes.getNode(i)));
        }
        // One revalidate after all blocks are added lays out the feed once.
        container.revalidate();
    }
}
