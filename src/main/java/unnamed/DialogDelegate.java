/*
 * Finds the dialog's title, text, buttons and the three button containers, of which DialogScreen
 * shows exactly one for each dialog case.
 */
package unnamed;

/**
 * Lookups of SomeDialog.
 */
public interface DialogDelegate {
    Label getDialogTitle(Container container);
    Caption getDialogFormTextArea(Container container);
    Button getDialogButtonOK(Container container);
    Button getDialogButtonCancel(Container container);
    Button getDialogFormSingleButton(Container container);
    Button getCancel(Container container);
    Container getDualButtonContainer(Container container);
    Container getSingleButtonContainer(Container container);
    Container getCancelButtonContainer(Container container);
}
