package userclasses;

import unnamed.BaseCanvas;

/**
 * Canvas counterpart of NotifyingScreen, with the same final show and hide hooks.
 */
public class NotifyingCanvas extends BaseCanvas {
    protected final void onShow() {
        NotificationDispatcher.fireShowNotify();
    }

    protected final void onHide() {
        NotificationDispatcher.fireHideNotify();
    }
}
