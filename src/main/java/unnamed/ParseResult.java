package unnamed;

/**
 * Outcome of a parse; details is ignored and error may be null.
 */
public final class ParseResult {
    private final boolean success;
    private final TitleUrlPair info;
    private final SchemaNodeArray nodes;
    private final ErrorCode error;
    private final String message;

    public ParseResult(boolean success, TitleUrlPair info, SchemaNodeArray nodes, ErrorCode error, String message, String details) {
        this.success = success;
        this.info = info;
        this.nodes = nodes;
        this.error = error;
        this.message = message;
        if (error != null) {
            // The result of this call is discarded; it only fails on a broken error object.
            error.getCode();
        }

    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final TitleUrlPair getInfo() {
        return this.info;
    }

    public final ErrorCode getError() {
        return this.error;
    }

    public final SchemaNodeArray getNodes() {
        return this.nodes;
    }
}
