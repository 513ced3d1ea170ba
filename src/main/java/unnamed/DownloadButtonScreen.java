package unnamed;

import java.util.Hashtable;

/**
 * Controller of FullAppInfoBlock, the app details: name, icon, stars, category and counters, and
 * the purchase button. A free app downloads; a paid app is bought through the payment service
 * unless already bought; a subscription-only app downloads while subscribed, else opens the
 * subscription page.
 */
public class DownloadButtonScreen extends BaseController {
    /**
     * The jad URL of each app whose purchase was started, by app id.
     */
    private static final Hashtable pendingJads = new Hashtable();
    /**
     * The payment store that got the purchase listener. It is kept so each store gets the listener
     * once.
     */
    private static ExtendedSettingsStore listened;
    private Button button;
    private Caption name;
    private Button[] stars;
    private Label image;
    private Label category;
    private Label[] rows;

    public final void create() {
        super.create();
        FullAppInfoDelegate views = (FullAppInfoDelegate) getData();
        Container c = getContainer();
        this.button = views.createButton(c);
        this.name = views.getNameTextArea(c);
        // Five stars in order, filled by showStars from the rating.
        this.stars = new Button[] {views.createFirstStar(c), views.createSecondStar(c), views.createThirdStar(c),
                views.createFourthStar(c), views.createFifthStar(c)};
        this.image = views.getImageLabel(c);
        this.category = views.getCategoryLabel(c);
        // The rows show downloads, reviews and origin. Each is empty when its value is missing.
        this.rows = new Label[] {views.getInfoListRowFirst(c), views.getInfoListRowSecond(c), views.getInfoListRowThird(c)};
    }

    /**
     * See AppDetails for the field meanings: getCategory() is the jad URL, getRating() the app id.
     */
    public final void bind(final AppDetails app) {
        L10nBundle strings = new L10nBundle("/text");
        this.name.setText(app.getName());
        ShortAppInfoBlock.loadImage(app.getSubtitle(), this.image);
        // A missing rating is passed as 0.
        ShortAppInfoBlock.showStars(this.stars, app.hasPrice() ? app.getPrice().doubleValue() : 0);
        this.category.setText(app.hasLanguage() ? app.getLanguage() : "");
        this.rows[0].setText(app.hasSize() ? strings.getString("Downloads:") + " " + app.getSize() : "");
        this.rows[1].setText(app.hasVersion() ? strings.getString("Reviews:") + " " + app.getVersion() : "");
        this.rows[2].setText(app.hasSummary() ? app.getSummary() : "");
        // The download text shows when the app can be downloaded now or when the block has no buy
        // text.
        this.button.setText(isDownload(app) || !app.hasImageUrl() ? app.getDeveloper() : app.getImageUrl());
        this.button.setListener(new EventListener() {
            public void handle(Event event) {
                onPurchase(app);
            }
        });
    }

    private boolean isDownload(AppDetails app) {
        AppKind kind = app.getKind();
        // A subscription app downloads only while subscribed.
        if (kind == AppKind.PAID_SUBSCRIBE) {
            return ApiClient.settings.isSubscribed();
        }
        if (kind == AppKind.PAID || kind == AppKind.PAID_UNLOCK) {
            // A paid app without a token downloads at once. With a token, it downloads only once
            // the store holds the token and app id pair.
            return !app.hasToken() || getPayment().hasPair(app.getToken().getValue(), app.getRating());
        }
        return true;
    }

    private void onPurchase(AppDetails app) {
        if (isDownload(app)) {
            if (ApiClient.settings.isConfirmNeeded()) {
                // The confirm dialog reads the pending values when it is created, so they are set
                // before it is shown.
                ConfirmDownloadScreen.setPending(app.getCategory(), app.getRating());
                getNavigation().showConfirmDownload();
            } else {
                download(this, app.getCategory(), app.getRating());
            }
        } else if (app.getKind() == AppKind.PAID_SUBSCRIBE) {
            getNavigation().showSubscription(false);
        } else {
            // Stored before the payment starts, so the purchase listener can find the jad by app
            // id.
            pendingJads.put(app.getRating(), app.getCategory());
            listenPurchases(this);
            // The token is non-null here, because a paid app without one counts as a download
            // above.
            getPayment().storePair(app.getToken().getValue(), app.getRating());
        }
    }

    /**
     * Opens the jad URL through the platform and reports the install.
     */
    static void download(BaseController from, String jad, String appId) {
        from.getMessageSink().accept(new UrlLink(jad));
        from.getStatisticsService().trackSearch(appId, null);
    }

    /**
     * Registers once the listener of confirmed purchases: the subscription is sent to the store,
     * a bought app is reported and downloaded.
     */
    static void listenPurchases(final BaseController from) {
        // The same store as last time already has the listener. A new store gets its own.
        if (listened == from.getPayment()) {
            return;
        }
        listened = from.getPayment();
        listened.addListener(new SettingsListener() {
            public void onSettingChanged(final String product, final String payload) {
                // The work is handed to the UI thread through callSerially.
                UiDisplay.getInstance().callSerially(new Runnable() {
                    public void run() {
                        if ("subscription".equals(product)) {
                            from.getStatisticsService().trackPurchase(product, "", "");
                            from.registry.getCardDelegate().sendSubscribeChange(true).run();
                        } else if (payload != null && pendingJads.get(payload) != null) {
                            from.getStatisticsService().trackPurchase(payload, "", "");
                            // remove takes the pending entry away, so a repeated callback for the
                            // same app downloads only once.
                            download(from, (String) pendingJads.remove(payload), payload);
                        }
                    }
                });
            }
        });
    }
}
