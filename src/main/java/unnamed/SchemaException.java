/*
 * JSON exception for input that breaks the expected schema, optionally naming the offending
 * object.
 */
package unnamed;

public final class SchemaException extends JsonException {
    private Object offendingObject;

    public SchemaException(String message) {
        super(message);
    }

    public SchemaException(Object offendingObject, String message) {
        super(message);
        this.offendingObject = offendingObject;
    }

    /**
     * Without an offending object the output reads, for example, SchemaException{message="bad",
     * offendingObject=null}.
     */
    public final String toString() {
        return "SchemaException{message=\"" + this.getMessage() + "\", offendingObject=" + this.offendingObject + '}';
    }
}
