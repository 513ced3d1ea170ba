/*
 * Sends the purchase SMS: it takes the operator from the session's product state, builds the text
 * from the operator keyword and the order's code, and sends it as a text message to the operator's
 * address. Failures are logged and rethrown to the caller.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSendTask implements Task {

    private final PurchaseController flow;

    SmsSendTask(PurchaseController flow) {
        this.flow = flow;
    }

    public final void execute() throws java.io.IOException {
        try {
            Operator operator = PurchaseController.getSession(flow).getState().getOperator();
            // For keyword "PAY" and code "123" the text is "PAY 123".
            String smsText = PurchaseController.getOrder(flow).buildSmsText(operator);
            String operatorAddress = operator.getAddress();
            System.out.println("Sending SMS to " + operatorAddress + ": " + smsText);
            MessageConnection c = null;
            try {
                TextMessage message;
                c = (MessageConnection) Connector.open("sms://" + operatorAddress);
                message = (TextMessage) c.newMessage(MessageConnection.TEXT_MESSAGE);
                message.setPayloadText(smsText);
                c.send(message);
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
            e.printStackTrace();
            if (!"live".equals("test")) {
                throw e;
            }
        }
    }
}
