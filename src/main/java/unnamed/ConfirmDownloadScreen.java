/*
 * Asks whether to download an app, using the jad URL and app id stored statically by setPending
 * before the dialog opens. Confirm closes the dialog, turns off future confirmations and starts
 * the download. Close only disposes the dialog.
 */
package unnamed;

/**
 * Controller of ConfirmDownloadDialog: Confirm opens the pending download, Close only closes.
 */
public class ConfirmDownloadScreen extends BaseController {
    /**
     * Static so that the calling screen can set them before this controller is created; they
     * persist across dialogs until the next setPending.
     */
    private static String pendingJad;
    private static String pendingAppId;

    static void setPending(String jad, String appId) {
        pendingJad = jad;
        pendingAppId = appId;
    }

    public final void create() {
        super.create();
        Container c = getContainer();
        ((ConfirmDownloadDelegate) getData()).getConfirmDialogTextField(c).setText(new L10nBundle("/text").getString("Download the app?"));
        ((ConfirmDownloadDelegate) getData()).getConfirmDialogConfirm(c).setListener(new EventListener() {
            public void handle(Event event) {
                ((Dialog) getContainer()).dispose();
                // From then on DownloadButtonScreen's purchase path downloads directly instead of
                // asking again.
                ApiClient.settings.setConfirmNeeded(false);
                // With nothing pending, Confirm only closes the dialog.
                if (pendingJad != null) {
                    DownloadButtonScreen.download(ConfirmDownloadScreen.this, pendingJad, pendingAppId);
                }
            }
        });
        // Looked up by name; if the form has no such button, no close handler is attached.
        Button close = (Button) SettingsScreen.findByName(c, "ConfirmDialogCloseButton");
        if (close != null) {
            close.setListener(new EventListener() {
                public void handle(Event event) {
                    ((Dialog) getContainer()).dispose();
                }
            });
        }
    }
}
