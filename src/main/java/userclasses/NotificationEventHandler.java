/*
 * Turns a fired event name into the matching NotifyListener call.
 */
package userclasses;

import unnamed.ListenerList;

final class NotificationEventHandler extends ListenerList {
    protected final void notifyListener(Object event, Object target) {
        NotifyListener listener = (NotifyListener) target;
        // Compared by identity, so only the literals NotificationDispatcher passes match; any
        // other name is printed as unknown.
        if (event == "showNotify") {
            listener.onShowNotify();
        } else if (event == "hideNotify") {
            listener.onHideNotify();
        } else {
            System.err.println("Unknown event: " + event);
        }
    }
}
