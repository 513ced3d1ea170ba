/*
 * Keeps only the numeric code; the flag and text arguments are discarded.
 */
package unnamed;

public final class ErrorCode {
    private final int code;

    public ErrorCode(boolean flag, int code, String text) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
