package unnamed;

/**
 * Controller of MainForm: the header (HeadContainer embedded in TopPanelEmbed) and the body
 * (FeedEmbed) of every screen.
 */
public class MainForm extends BaseController {
    private EmbeddedComponent header;
    private EmbeddedComponent body;

    public final void create() {
        super.create();
        // The header embed comes from getRatingContainer and the body embed from
        // getResultContainer.
        this.header = ((MainFormDelegate) getData()).getRatingContainer(getContainer());
        this.body = ((MainFormDelegate) getData()).getResultContainer(getContainer());
    }

    /**
     * Shows a parsed page under its title, with a back button where the page asks for one.
     */
    public final void showResult(ParseResult result) {
        // The feed view factory must return a Container for these nodes, or the cast fails.
        showPage((Container) this.registry.getFeedViewFactory().createView(result.getNodes()), result.hasBackButton(), result.getTitle());
    }

    /**
     * Shows a local page (settings, subscription, about, promo code) under the header.
     */
    public final void showPage(Container page, boolean showBack, String title) {
        // The header's controller is looked up on every call, not kept.
        HeaderController head = (HeaderController) HttpHelper.getController(this.header);
        // The gift button leads to the subscription page, so that page does not show it.
        head.buildHeader(showBack, !"SUBSCRIPTION".equals(title), title);
        // The body holds only one page at a time; the old page is removed first.
        this.body.clear();
        this.body.add(page);
        // Runs after the page is added so the new page's items are visited too.
        this.registry.getSoundUtils().visitItems(getContainer());
    }
}
