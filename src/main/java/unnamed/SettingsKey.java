/*
 * Cache key for fetched settings, combining app id and country code, either of which may be null;
 * two keys are equal when both parts match, with nulls matching only nulls.
 */
package unnamed;

final class SettingsKey {

    private String appId;
    private String countryCode;

    SettingsKey() {
    }

    public final void setAppId(String value) {
        appId = value;
    }

    public final void setCountryCode(String value) {
        countryCode = value;
    }

    /**
     * A null part contributes 0, so a key with both parts null hashes to 329 times 47, which is
     * 15463.
     */
    public final int hashCode() {
        int hashCode = (329 + (appId != null ? appId.hashCode() : 0));
        hashCode = (47 * hashCode + (countryCode != null ? countryCode.hashCode() : 0));
        return hashCode;
    }

    public final boolean equals(Object other) {

        if (other == null) {
            return false;
        }
        if (getClass() != other.getClass()) {
            return false;
        }

        final SettingsKey that = (SettingsKey) other;
        if (!(appId == null ? appId == that.appId : appId.equals(that.appId))) {
            return false;
        }
        if (!(countryCode == null ? countryCode == that.countryCode : countryCode.equals(that.countryCode))) {
            return false;
        }
        return true;
    }

}
