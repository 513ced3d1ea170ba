/*
 * create fetches the tab strip and the body containers. bind adds one button per tab and opens the
 * first tab. Selecting a tab replaces the body with a new view built from that tab's feed. It then
 * runs the sound utils' item visit over the body and revalidates the layout.
 */
package unnamed;

/**
 * Controller of TabsBlock: one button per tab; the selected tab's feed fills the body.
 */
public class TabsBlockScreen extends BaseController {
    private Container tabsContainer;
    private Container body;

    public final void create() {
        super.create();
        this.tabsContainer = ((TabsDelegate) getData()).getTabsContainer(getContainer());
        this.body = ((TabsDelegate) getData()).getTabBodyContainer(getContainer());
    }

    public final void bind(TabsBlock block) {
        TabList tabs = block.getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            final TabItem tab = tabs.get(i);
            Button button = new Button(tab.getTitle());
            button.setListener(new EventListener() {
                public void handle(Event event) {
                    select(tab);
                }
            });
            this.tabsContainer.add(button);
        }
        // An empty tab list adds no buttons and leaves the body empty.
        if (tabs.size() > 0) {
            select(tabs.get(0));
        }
    }

    private void select(TabItem tab) {
        // The body is cleared first so tab views never stack. Each tap builds a new feed view.
        this.body.clear();
        this.body.add(this.registry.getFeedViewFactory().createView(tab.getFeed()));
        this.registry.getSoundUtils().visitItems(this.body);
        getContainer().revalidate();
    }
}
