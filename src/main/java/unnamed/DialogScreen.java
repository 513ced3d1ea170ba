package unnamed;

/**
 * Controller of SomeDialog. The dialog case and text are in the settings: "loading" (Cancel
 * only), "update" (OK opens the update, Cancel closes) and "promo" (the store's answer, OK).
 */
public class DialogScreen extends BaseController {
    public final void create() {
        super.create();
        DialogDelegate views = (DialogDelegate) getData();
        Container c = getContainer();
        L10nBundle strings = new L10nBundle("/text");
        String kind = ApiClient.settings.getDialogCase();
        String message = ApiClient.settings.getMessage();
        Label title = views.getDialogTitle(c);
        Caption text = views.getDialogFormTextArea(c);
        final boolean loading = "loading".equals(kind);
        final EventListener close = new EventListener() {
            public void handle(Event event) {
                ((Dialog) getContainer()).dispose();
                // Every dialog but "loading" pushed an entry on the back stack.
                if (!loading) {
                    getNavigation().closeDialog();
                }
            }
        };
        // All three close buttons share one listener, so closing behaves the same from any row.
        views.getCancel(c).setListener(close);
        views.getDialogButtonCancel(c).setListener(close);
        views.getDialogFormSingleButton(c).setListener(close);
        boolean update = "update".equals(kind);
        // Exactly one row is visible: Cancel for loading, OK and Cancel for update, the single
        // button otherwise.
        views.getCancelButtonContainer(c).setVisible(loading);
        views.getDualButtonContainer(c).setVisible(update);
        views.getSingleButtonContainer(c).setVisible(!loading && !update);
        if (loading) {
            title.setText(strings.getString("Loading..."));
            // A loading dialog has no body text.
            text.setText("");
        } else if (update) {
            title.setText(strings.getString("UPDATE"));
            text.setText(strings.getString("New version:") + " " + message);
            views.getDialogButtonOK(c).setListener(new EventListener() {
                public void handle(Event event) {
                    // The dialog and its back stack entry are closed before the update link is
                    // sent.
                    close.handle(event);
                    // Without a view delegate there is no update URL, so OK only closes.
                    if (hasViewDelegate()) {
                        getMessageSink().accept(new UrlLink(getViewDelegate().getUpdateUrl()));
                    }
                }
            });
        } else {
            // The store's message is overwritten by the "null" text, so the stored promo state tells
            // the answer.
            title.setText(strings.getString("Promo Code"));
            // Any value but "true", null included, counts as not accepted.
            boolean accepted = "true".equals(ApiClient.settings.getPromoCodeActive());
            text.setText(strings.getString(accepted ? "Promo code accepted." : "Promo code not accepted."));
        }
        if (!loading) {
            // A page shown in the same step closes the dialog, so it is shown again afterwards.
            UiDisplay.getInstance().callSerially(new Runnable() {
                public void run() {
                    ((Dialog) getContainer()).display();
                }
            });
        }
    }
}
