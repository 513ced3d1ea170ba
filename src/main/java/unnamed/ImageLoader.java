package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Named images of the form document, loaded through the image cache.
 */
public final class ImageLoader {
    private final FormDocument document;
    private final ImageCache cache;

    public ImageLoader(FormDocument document, ImageCache cache) {
        this.document = document;
        this.cache = cache;
    }

    /** The image for the key, or null when the document names none. */
    public UiImage getCachedImage(String key) {
        // A key the document does not map never reaches the cache.
        String path = document.getImagePath(key);
        Image image = path == null ? null : cache.getImage(path);
        // A null image from the cache also yields null instead of an empty wrapper.
        return image == null ? null : new UiImage(image);
    }
}
