// Stands in for the host's "sms://" connection (the emulator looks it up by this class name): it
// sends nothing; each message is printed as "SMS to <number>: <text>" and, when the system
// property sms.log names a file, appended to that file.
package org.microemu.cldc.sms;

import java.io.FileWriter;
import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection {
    private String number;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) throws IOException {
        Connection connection = new Connection();
        connection.number = name.startsWith("sms://") ? name.substring(6) : name;
        return connection;
    }

    public Message newMessage(String type) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("Unsupported message type: " + type);
        }
        return new Text();
    }

    public void send(Message message) throws IOException {
        String line = "SMS to " + number + ": " + ((TextMessage) message).getPayloadText();
        System.out.println(line);
        String log = System.getProperty("sms.log");
        if (log != null) {
            FileWriter writer = new FileWriter(log, true);
            try {
                writer.write(line + "\n");
            } finally {
                writer.close();
            }
        }
    }

    /**
     * Does nothing here, so send still prints after close, whereas a JSR-120 MessageConnection's
     * send throws IOException once closed.
     */
    public void close() {
    }

    private static final class Text implements TextMessage {
        private String text;

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
