/*
 * Checked exception for a failed protocol reply; it carries no message.
 */
package unnamed;

public class ProtocolException extends Exception {

    public ProtocolException(int code) {
        this();
    }
    
    public ProtocolException() {
    }

}
