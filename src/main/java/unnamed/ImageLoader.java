package unnamed;

import java.util.Hashtable;
import javax.microedition.lcdui.Image;

/**
 * Named images of the form document, loaded through the image cache and kept once loaded.
 */
public final class ImageLoader {
    private final FormDocument document;
    private final ImageCache cache;
    private final Hashtable loaded = new Hashtable();

    public ImageLoader(FormDocument document, ImageCache cache) {
        this.document = document;
        this.cache = cache;
    }

    /** The image for the key, or null when the document names none. */
    public Content getCachedImage(String key) {
        Content content = (Content) loaded.get(key);
        if (content == null) {
            String path = document.getImagePath(key);
            Image image = path == null ? null : cache.getImage(path);
            if (image == null) {
                return null;
            }
            content = new Content(image);
            loaded.put(key, content);
        }
        return content;
    }
}
