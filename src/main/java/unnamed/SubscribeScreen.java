package unnamed;

/**
 * Controller of SubscribeBlock: the days left while subscribed and the purchase button that buys
 * the subscription product through the payment service.
 */
public class SubscribeScreen extends BaseController {
    public final void create() {
        super.create();
        SubscribeDelegate views = (SubscribeDelegate) getData();
        Container c = getContainer();
        L10nBundle strings = new L10nBundle("/text");
        views.getSubscribeTitleLabel(c).setText(strings.getString("SUBSCRIPTION"));
        views.getDescriptionTextArea(c).setText(strings.getString("Subscribe to get every paid app of the store."));
        views.getProsSubscribeTextArea(c).setText(strings.getString("Unlimited downloads of paid games, apps and books while subscribed."));
        Label days = views.getDayLabel(c);
        // The day count is shown only while subscribed; otherwise the label is hidden, not
        // emptied.
        if (ApiClient.settings.isSubscribed()) {
            days.setText(strings.getString("Days left:") + " " + ApiClient.settings.getDays());
        } else {
            days.setVisible(false);
        }
        // No single app is known on this page, so the purchase-app choice is not offered.
        views.getPurchaseAppButton(c).setVisible(false);
        views.createButton(c).setListener(new EventListener() {
            public void handle(Event event) {
                // Registers this screen for purchase results before the subscription purchase is
                // started.
                DownloadButtonScreen.listenPurchases(SubscribeScreen.this);
                // The product is named "subscription", and the second value is null because no app
                // is involved.
                getPayment().storePair("subscription", null);
            }
        });
    }
}
