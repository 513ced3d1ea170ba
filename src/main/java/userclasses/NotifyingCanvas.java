/*
 * A Dialog whose show and hide fire the shared notifications; both are final, so subclasses keep
 * them.
 */
package userclasses;

import unnamed.Dialog;

public class NotifyingCanvas extends Dialog {
    protected final void onShow() {
        NotificationDispatcher.fireShowNotify();
    }

    protected final void onHide() {
        NotificationDispatcher.fireHideNotify();
    }
}
