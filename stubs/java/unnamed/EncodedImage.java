// Stand-in for the UI toolkit's encoded image (EncodedImage role): PNG/JPEG bytes, decoded when first used.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

public class EncodedImage extends UiImage {
    private byte[] data;

    protected EncodedImage(int width, int height) {
    }

    public static EncodedImage parse(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[2048];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        EncodedImage s = new EncodedImage(-1, -1);
        s.data = out.toByteArray();
        return s;
    }

    public byte[] getData() {
        return data;
    }

    /** Decodes now. */
    public void prepare() {
        image();
    }

    Image image() {
        if (image == null) {
            byte[] d = getData();
            try {
                if (d != null) {
                    image = Image.createImage(d, 0, d.length);
                }
            } catch (RuntimeException e) {
                System.err.println("image decode failed: " + e);
            }
        }
        return image;
    }
}
