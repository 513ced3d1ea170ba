/*
 * Static holder shared across the purchase code. It keeps carrier and geo settings in one
 * persistent settings store, which is loaded when the class initializes, plus the purchase
 * callback and app config that are installed later. The SDK constructor sets the callback and
 * attach sets the config. Until attach has run, the config getters fail. The notify methods do
 * nothing while no callback is set.
 */
package unnamed;

public final class CarrierInfo {
    private static final PersistentSettings settings;
    private static PurchaseNotifier callback;
    private static AppContext config;

    static {
        settings = new PersistentSettings("fortumo.Global");
    }

    public static void setCallback(PurchaseNotifier callback) {
        CarrierInfo.callback = callback;
    }

    public static void notifyPurchased(Product p, String paymentId) {
        if (callback != null) {
            callback.notifyPurchased(p, paymentId);
        }
    }

    public static void finishPurchase(Product p) {
        if (callback != null) {
            callback.finishPurchase(p);
        }
    }

    public static String getCountryCode() {
        return settings.getString("country_code");
    }

    public static void setCountryCode(String countryCode) {
        settings.setString("country_code", countryCode);
    }

    public static String getOperatorCode() {
        return settings.getString("operator_code");
    }

    public static void setOperatorCode(String operatorCode) {
        settings.setString("operator_code", operatorCode);
    }

    /**
     * Only the exact stored string "true" counts; a missing key reads as false.
     */
    public static boolean wasOperatorSelected() {
        return "true".equals(settings.getString("was_operator_selected"));
    }

    public static void setOperatorSelected(boolean operatorSelected) {
        settings.setString("was_operator_selected", "true");
    }

    public static boolean wasGeoIpSuccessful() {
        return "true".equals(settings.getString("was_geoip_successful"));
    }

    public static void setGeoIpSuccessful(boolean geoIpSuccessful) {
        settings.setString("was_geoip_successful", "true");
    }

    /**
     * Throws NullPointerException if called before setConfig.
     */
    public static String getConfigName() {
        return config.getAppId();
    }

    public static AppContext getConfig() {
        return config;
    }

    public static void setConfig(AppContext config) {
        CarrierInfo.config = config;
    }
}
