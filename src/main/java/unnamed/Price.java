/*
 * Holds an amount and a currency as strings and formats them for display. It has no equals of its
 * own, so comparisons elsewhere are by identity.
 */
package unnamed;

public final class Price {

    private String amount;
    private String currency;

    public final String getAmount() {
        return amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final String getCurrency() {
        return currency;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final String getDisplayText() {
        // For amount "5" and currency "EUR" this yields "5 EUR"; if either part is null the result
        // is null.
        if (amount != null && currency != null) {
            return (new StringBuffer()).append(amount).append(" ").append(currency).toString();
        } else {
            return null;
        }
    }

    static String readAmount(Price price) {
        return price.amount;
    }

    static String readCurrency(Price price) {
        return price.currency;
    }
}
