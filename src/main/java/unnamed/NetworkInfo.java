package unnamed;

/**
 * The SIM's network codes from the device's system properties; null when the device does not tell.
 */
final class NetworkInfo {

    final String getMcc() {
        return read("phone.mcc", "com.sonyericsson.net.mcc");
    }

    final String getMnc() {
        return read("phone.mnc", "com.sonyericsson.net.mnc");
    }

    /**
     * An empty value counts as absent; the second key is tried only then, and an empty second
     * value also gives null.
     */
    private static String read(String key, String otherKey) {
        String value = System.getProperty(key);
        if (value == null || value.length() == 0) {
            value = System.getProperty(otherKey);
        }
        return value == null || value.length() == 0 ? null : value;
    }
}
