package userclasses;

import unnamed.CellSelection;

/**
 * Reports visibility through NotificationDispatcher. The hooks are final so subclasses cannot skip
 * this.
 */
public class NotifyingScreen extends CellSelection {
    protected final void onShow() {
        NotificationDispatcher.fireShowNotify();
    }

    protected final void onHide() {
        NotificationDispatcher.fireHideNotify();
    }
}
