package unnamed;

/**
 * Controller of LinkBlock: a link button, its arrow for the LINK and LINK_LEFT styles and an
 * optional icon; a tap sends the link.
 */
public class LinkBlockScreen extends BaseController {
    private Button link;
    private Label arrow;
    private Label arrowLeft;
    private Label icon;

    public final void create() {
        super.create();
        // The link button is used without a null check, so the delegate must always supply it.
        this.link = ((LinkBlockDelegate) getData()).createLink(getContainer());
        this.arrow = ((LinkBlockDelegate) getData()).createArrow(getContainer());
        this.arrowLeft = ((LinkBlockDelegate) getData()).createLabel(getContainer());
        this.icon = ((LinkBlockDelegate) getData()).getIconLabel(getContainer());
    }

    /**
     * LinkNode's name is the title and its content the link value.
     */
    public final void bind(final LinkNode node) {
        this.link.setText(node.getName());
        // The arrow, left arrow and icon are optional; each is touched only when the delegate
        // returned one.
        if (this.arrow != null) {
            this.arrow.setVisible(node.getStyle() == LinkStyle.LINK);
        }
        if (this.arrowLeft != null) {
            this.arrowLeft.setVisible(node.getStyle() == LinkStyle.LINK_LEFT);
        }
        if (this.icon != null) {
            this.icon.setVisible(node.hasIconUrl());
            if (node.hasIconUrl()) {
                ShortAppInfoBlock.loadImage(node.getIconUrl(), this.icon);
            }
        }
        // Each bind replaces the listener, so a tap always sends the most recently bound node's
        // content.
        this.link.setListener(new EventListener() {
            public void handle(Event event) {
                getMessageSink().accept(node.getContent());
            }
        });
    }
}
