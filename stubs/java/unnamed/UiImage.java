// Stand-in for the UI toolkit's image (Image role): wraps an lcdui Image.
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UiImage {
    Image image;

    UiImage() {
    }

    public UiImage(Image image) {
        this.image = image;
    }

    Image image() {
        return image;
    }

    public int getWidth() {
        return image() == null ? 0 : image().getWidth();
    }

    public int getHeight() {
        return image() == null ? 0 : image().getHeight();
    }

    /** A copy scaled to the size (nearest pixel). */
    public UiImage scaled(int width, int height) {
        Image src = image();
        if (src == null || width <= 0 || height <= 0) {
            return this;
        }
        int sw = src.getWidth(), sh = src.getHeight();
        int[] in = new int[sw * sh];
        src.getRGB(in, 0, sw, 0, 0, sw, sh);
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[y * width + x] = in[(y * sh / height) * sw + x * sw / width];
            }
        }
        return new UiImage(Image.createRGBImage(out, width, height, true));
    }

    void paint(Graphics g, int x, int y) {
        if (image() != null) {
            g.drawImage(image(), x, y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
