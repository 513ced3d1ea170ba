/*
 * Fetches the country list from the server, stores it on the purchase controller, and rebuilds the
 * on-screen country list with the session's current country preselected. When no entry matches
 * that country, the first entry is selected, and an empty list stays unselected. Errors are logged
 * and passed on.
 */
package unnamed;

import javax.microedition.lcdui.List;

final class LoadCountriesTask implements Task {
    private final PurchaseController flow;

    LoadCountriesTask(PurchaseController flow) {
        this.flow = flow;
    }

    public final void execute() {
        try {
            PurchaseController.getSession(this.flow).getState();
            PurchaseController.setCountries(this.flow, FortumoApi.getCountries());
            final List countryList = this.flow.getCountryList();
            countryList.deleteAll();
            final Country selectedCountry = PurchaseController.getSession(this.flow).getState().getCountry();
            // Entries are appended in array order, so list index i maps back to countries[i].
            for (int i = 0; i < PurchaseController.getCountries(this.flow).length; ++i) {
                final String name = PurchaseController.getCountries(this.flow)[i].getName();
                countryList.append(name, null);
                if (PurchaseController.getCountries(this.flow)[i].equals(selectedCountry)) {
                    countryList.setSelectedIndex(i, true);
                }
            }
            if (countryList.getSelectedIndex() == -1 && countryList.size() > 0) {
                countryList.setSelectedIndex(0, true);
            }
        } catch (Exception exc) {
            System.err.println(exc.getMessage());
            exc.printStackTrace();
            throw exc;
        }
    }
}
