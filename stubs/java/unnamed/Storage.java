// Stands in for the network toolkit's named storage: byte arrays kept under a key in IoImplementation's files.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Storage {

    private static Storage current;

    public static void init() {
        current();
    }

    public static synchronized Storage current() {
        if (current == null) {
            current = new Storage();
        }
        return current;
    }

    /** Nothing is cached in memory, so there is nothing to drop. */
    public void reset() {
    }

    /** The stored bytes, or null when the key is unknown or unreadable. */
    public Object readBytes(String key) {
        InputStream in = IoImplementation.instance().openInput(key);
        if (in == null) {
            return null;
        }
        try {
            return Streams.readAll(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            Streams.closeQuietly(in);
        }
    }

    public boolean store(String key, byte[] data) {
        OutputStream out = null;
        try {
            out = IoImplementation.instance().createOutputStream(key);
            out.write(data);
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Streams.closeQuietly(out);
            return false;
        }
    }
}
