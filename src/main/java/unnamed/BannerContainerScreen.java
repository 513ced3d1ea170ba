/*
 * Shows the banners of a BannerNode one at a time on a single button, wrapping at both ends.
 * create must run before bind because bind fills the buttons that create looks up. bind wires the
 * three listeners, and show updates the shared index and the image.
 */
package unnamed;

/**
 * Controller of BannerContainer: shows one banner image at a time on the banner button; Prev and
 * Next cycle, a tap opens the banner's link.
 */
public class BannerContainerScreen extends BaseController {
    private Button banner;
    private Button next;
    private Button prev;
    private BannerNode banners;
    /**
     * Position of the shown banner; after any show on a non-empty node it lies in [0, size).
     */
    private int index;

    public final void create() {
        super.create();
        this.banner = ((BannerDelegate) getData()).getBannerButton(getContainer());
        this.next = ((BannerDelegate) getData()).getNextButton(getContainer());
        this.prev = ((BannerDelegate) getData()).getPrevButton(getContainer());
    }

    public final void bind(BannerNode node) {
        this.banners = node;
        this.banner.setListener(new EventListener() {
            public void handle(Event event) {
                // The size check covers an empty node; an entry without a value is shown but does
                // nothing on tap.
                if (banners.size() > 0 && banners.getEntry(index).hasValue()) {
                    getMessageSink().accept(banners.getEntry(index).getValue());
                }
            }
        });
        this.next.setListener(new EventListener() {
            public void handle(Event event) {
                show(index + 1);
            }
        });
        this.prev.setListener(new EventListener() {
            public void handle(Event event) {
                show(index - 1);
            }
        });
        // With zero or one banner, Prev and Next are hidden, since cycling would change nothing.
        this.next.setVisible(node.size() > 1);
        this.prev.setVisible(node.size() > 1);
        show(0);
    }

    private void show(int i) {
        // An empty node leaves the button and index as they were.
        if (this.banners.size() == 0) {
            return;
        }
        // Wraps in both directions: with size 3, i = -1 gives (-1+3)%3 = 2 and i = 3 gives 6%3 =
        // 0; steps of ±1 keep i within this range.
        this.index = (i + this.banners.size()) % this.banners.size();
        // Clears any text so that only the loaded image shows.
        this.banner.setText("");
        ShortAppInfoBlock.loadImage(this.banners.getEntry(this.index).getKey(), this.banner);
        getContainer().revalidate();
    }
}
