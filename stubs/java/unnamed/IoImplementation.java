// Stands in for the network toolkit's IO implementation base (connections, stream bookkeeping,
// named storage); RecordStoreFiles is the implementation over MIDP connections and RMS.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class IoImplementation {

    private static IoImplementation instance;

    public static synchronized IoImplementation instance() {
        if (instance == null) {
            instance = new RecordStoreFiles();
        }
        return instance;
    }

    public static IoImplementation getInstance() {
        return instance();
    }

    public static void lock() {
    }

    /** No connection or file state is cached, so there is nothing to drop. */
    public void reset() {
    }

    public void register(String name, boolean input, int openCount) {
    }

    public void update(String name, boolean input, int openCount) {
    }

    public void unregister(String name, boolean input) {
    }

    public void close(Object resource) {
        Streams.closeQuietly(resource);
    }

    public abstract Object openConnection(String url, boolean read, boolean write) throws IOException;

    public abstract void setMethod(Object connection, boolean post);

    public abstract void setHeader(Object connection, String key, String value);

    public abstract int getResponseCode(Object connection) throws IOException;

    public abstract String getResponseMessage(Object connection) throws IOException;

    public abstract OutputStream openOutputStream(Object target) throws IOException;

    public abstract InputStream openInputStream(Object target) throws IOException;

    public abstract void remove(String key);

    public abstract OutputStream createOutputStream(String key) throws IOException;

    public abstract InputStream openInput(String key);

    public abstract boolean contains(String key);

    public abstract String[] keys();
}
