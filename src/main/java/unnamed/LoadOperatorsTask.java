/*
 * Fetches the operators for the country chosen on the controller, using the session state, and
 * rebuilds the operator list with the session's current operator preselected. Errors are logged
 * and rethrown.
 */
package unnamed;

import javax.microedition.lcdui.List;

final class LoadOperatorsTask implements Task {
    private final PurchaseController flow;

    LoadOperatorsTask(PurchaseController flow) {
        this.flow = flow;
    }

    public final void execute() {
        try {
            PurchaseController.setOperators(this.flow, FortumoApi.getOperators(PurchaseController.getSession(this.flow).getState(), PurchaseController.getSelectedCountry(this.flow)));
            final List selectOpList = this.flow.getOperatorList();
            selectOpList.deleteAll();
            final Operator selectedOp = PurchaseController.getSession(this.flow).getState().getOperator();
            // Appending in array order keeps list index i aligned with operators[i] for later
            // lookups.
            for (int i = 0; i < PurchaseController.getOperators(this.flow).length; ++i) {
                final String name = PurchaseController.getOperators(this.flow)[i].getName();
                selectOpList.append(name, null);
                if (PurchaseController.getOperators(this.flow)[i].equals(selectedOp)) {
                    selectOpList.setSelectedIndex(i, true);
                }
            }
            // Covers a missing or unlisted operator by selecting the first entry; an empty list
            // stays without a selection.
            if (selectOpList.getSelectedIndex() == -1 && selectOpList.size() > 0) {
                selectOpList.setSelectedIndex(0, true);
            }
        } catch (Exception exc) {
            System.err.println(exc.getMessage());
            exc.printStackTrace();
            throw exc;
        }
    }
}
