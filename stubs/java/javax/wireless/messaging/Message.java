// Stands in for the Wireless Messaging API (JSR-120) message type, which the host does not serve.
package javax.wireless.messaging;

/**
 * Empty in this stub, whereas the JSR-120 Message declares getAddress, setAddress and
 * getTimestamp.
 */
public interface Message {
}
