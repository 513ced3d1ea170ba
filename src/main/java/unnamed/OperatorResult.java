/*
 * Outcome of resolveOperator's network-code lookup: whether an offer was applied, whether a retry
 * by country is allowed, and which country to retry.
 */
package unnamed;

final class OperatorResult {

    private final boolean resolved;
    private final boolean retryable;
    private final String country;

    private OperatorResult(boolean resolved, boolean retryable, String country) {
        this.resolved = resolved;
        this.retryable = retryable;
        this.country = country;
    }

    public final boolean isResolved() {
        return resolved;
    }

    public final String getCountry() {
        return country;
    }

    public final boolean isRetryable() {
        return retryable;
    }

    public static OperatorResult ofSuccess() {
        return new OperatorResult(true, true, null);
    }

    /**
     * Never resolved; retryable is passed in, which resolveOperator sets only when both network
     * codes were missing.
     */
    public static OperatorResult ofFallback(boolean retryable, String country) {
        return new OperatorResult(false, retryable, country);
    }

}
