/*
 * Loads images from application resources by path and caches them through weak references keyed by
 * ImageKey, so repeated requests for a still-live image return the same object. Load failures
 * surface as IllegalStateException from getImage.
 */
package unnamed;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageCache {
    private final Hashtable cache;

    public ImageCache() {
        this.cache = new Hashtable();
    }

    // Images are held weakly so the cache never keeps them alive on its own
    private Image loadImage(ImageKey key) throws IOException {
        Image image = null;
        Reference ref = null;
        // The lock covers only table access. Two threads that miss at the same time may both load
        // the image, and the later put replaces the earlier reference.
        synchronized (this.cache) {
            ref = (Reference) this.cache.get(key);
        }
        // A reference whose image was collected falls through to a fresh load, which replaces the
        // stale entry.
        if (ref != null) {
            image = (Image) ref.get();
            if (image != null) {
                return image;
            }
        }
        image = Image.createImage(key.getPath());
        ref = new WeakReference(image);
        synchronized (this.cache) {
            this.cache.put(key, ref);
        }
        return image;
    }

    public final Image getImage(String path) {
        Image image;
        try {
            image = loadImage(new ImageKey(path));
        } catch (IOException exc) {
            throw new IllegalStateException("Failed to get image " + path + ", reason:\n" + exc);
        }
        return image;
    }
}
