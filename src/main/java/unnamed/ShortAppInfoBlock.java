package unnamed;

/**
 * Controller of ShortAppInfoBlock, one row of an app list: icon, name, price text and stars; a
 * tap opens the app's link.
 */
public class ShortAppInfoBlock extends BaseController {
    private Button appButton;
    private Button[] stars;
    private Label nameLabel;
    private Label priceLabel;
    private Label imageLabel;

    public final void create() {
        super.create();
        ShortAppInfoDelegate views = (ShortAppInfoDelegate) getData();
        Container c = getContainer();
        this.appButton = views.getAppButton(c);
        this.stars = new Button[] {views.createFirstStar(c), views.createSecondStar(c), views.createThirdStar(c),
                views.createFourthStar(c), views.createFifthStar(c)};
        this.nameLabel = views.getNameLabel(c);
        this.priceLabel = views.getPriceLabel(c);
        this.imageLabel = views.getImageLabel(c);
    }

    /**
     * AppEntry keeps the icon URL as url, the rating as price and the price text as subtitle.
     */
    public final void setEntry(final AppEntry entry) {
        this.nameLabel.setText(entry.getTitle());
        // A null subtitle becomes an empty label text.
        this.priceLabel.setText(entry.getSubtitle() != null ? entry.getSubtitle() : "");
        // Without a rating, all five stars show "-".
        showStars(this.stars, entry.hasPrice() ? entry.getPrice().doubleValue() : 0);
        loadImage(entry.getUrl(), this.imageLabel);
        this.appButton.setListener(new EventListener() {
            public void handle(Event event) {
                getMessageSink().accept(entry.getContent());
            }
        });
    }

    /**
     * Star k shows "*" when the rounded value reaches k, else "-".
     */
    static void showStars(Button[] stars, double value) {
        // Rounds half up, e.g. 2.5 gives "***--" and 2.4 gives "**---". Values of 5 or more fill
        // every star; values below 0.5 fill none.
        long full = Math.round(value);
        for (int i = 0; i < stars.length; i++) {
            // Null entries are skipped; the rest still follow index order.
            if (stars[i] != null) {
                stars[i].setText(i < full ? "*" : "-");
            }
        }
    }

    /**
     * Loads an image named by URL into the label; it is cached under a key made from the URL.
     */
    static void loadImage(String url, Label target) {
        // Nothing is loaded when either the URL or the label is null.
        if (url != null && target != null) {
            // The key depends only on url.hashCode(), e.g. hash 255 gives "imgff" and a negative
            // hash gives eight hex digits.
            ImageDownloadService.create(url, target, "img" + Integer.toHexString(url.hashCode()), null);
        }
    }
}
