// Stands in for the network toolkit's stream utilities (quiet close, read to the end).
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import javax.microedition.io.Connection;

public final class Streams {

    /** Closes a stream, reader, writer or connection, ignoring errors and null. */
    public static void closeQuietly(Object o) {
        try {
            if (o instanceof InputStream) {
                ((InputStream) o).close();
            } else if (o instanceof OutputStream) {
                ((OutputStream) o).close();
            } else if (o instanceof Reader) {
                ((Reader) o).close();
            } else if (o instanceof Writer) {
                ((Writer) o).close();
            } else if (o instanceof Connection) {
                ((Connection) o).close();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
