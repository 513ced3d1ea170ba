/*
 * Checked JSON error; the cause form keeps only the cause's message.
 */
package unnamed;

public class JsonException extends Exception {

    public JsonException(String message) {
        super(message);
    }
    
    public JsonException(Throwable cause) {
        super(cause.getMessage());
    }

}
