// Stands in for the Wireless Messaging API (JSR-120) text message.
package javax.wireless.messaging;

public interface TextMessage extends Message {

    String getPayloadText();

    void setPayloadText(String text);
}
