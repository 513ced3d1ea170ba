/*
 * Finds the confirm button and message caption inside the dialog container.
 */
package unnamed;

/**
 * Lookups of ConfirmDownloadDialog.
 */
public interface ConfirmDownloadDelegate {
    Button getConfirmDialogConfirm(Container container);
    Caption getConfirmDialogTextField(Container container);
}
