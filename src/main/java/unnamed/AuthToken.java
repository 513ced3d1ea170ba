/*
 * Wraps an authentication token string, stored as given.
 */
package unnamed;

public final class AuthToken {
    private final String value;

    public AuthToken(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
