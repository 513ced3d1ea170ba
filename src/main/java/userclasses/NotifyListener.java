/*
 * Callbacks for when a notifying screen or dialog is shown or hidden.
 */
package userclasses;

public interface NotifyListener {
    void onShowNotify();
    void onHideNotify();
}
