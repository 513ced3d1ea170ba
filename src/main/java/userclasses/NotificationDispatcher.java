/*
 * Holds one static listener list shared by the whole program; show and hide notices are fired as
 * event names that NotificationEventHandler turns into NotifyListener calls.
 */
package userclasses;

import unnamed.ListenerList;

public final class NotificationDispatcher {
    private static ListenerList dispatcher = new NotificationEventHandler();

    public static void addListener(NotifyListener listener) {
        dispatcher.addListener(listener);
    }

    static void fireShowNotify() {
        dispatcher.fire("showNotify");
    }

    static void fireHideNotify() {
        dispatcher.fire("hideNotify");
    }
}
