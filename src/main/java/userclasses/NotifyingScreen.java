/*
 * The UiForm counterpart of NotifyingCanvas, firing the same shared show and hide notifications.
 */
package userclasses;

import unnamed.UiForm;

public class NotifyingScreen extends UiForm {
    protected final void onShow() {
        NotificationDispatcher.fireShowNotify();
    }

    protected final void onHide() {
        NotificationDispatcher.fireHideNotify();
    }
}
