/*
 * Shows an image in a Label, taken from a stored copy when one exists or else from a queued
 * Resource download. create returns null when a stored copy loads and a label is given, and
 * otherwise registers a loader with ResourceManager. loadStream parses the downloaded stream and
 * stores a copy under the cached name. It can scale the image to the given size before setting it
 * on the label, and it re-lays out the form when the label's size changed. With no label it fires
 * a ResourceEvent carrying the image instead.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads an EncodedImage from a URL into a Label, or fires it as a resource event when there is no label.
 */
public final class ImageDownloadService extends Resource {

    private Label target;
    private EncodedImage document;
    private boolean storeInCache;
    private Size dimensions;
    private String sourceName;

    private ImageDownloadService(String url, Label target) {
        setUrl(url);
        this.target = target;
        setPost(false);
    }

    public static Resource create(String url, Label target, String cachedName, Size pageRef) {
        UiImage cached = null;
        if (cachedName != null) {
            Storage.init();
            if (IoImplementation.getInstance().contains(cachedName)) {
                cached = StorageImage.fromName(cachedName, -1, -1);
            }
        }
        UiImage content = cached;
        // Without a label the loader runs, so the result still reaches listeners as an event.
        if (content != null && target != null) {
            if (pageRef != null) {
                content = content.scaled(pageRef.getWidth(), pageRef.getHeight());
            }
            target.setIcon(content);
            target.invalidate();
            return null;
        }
        ImageDownloadService loader = new ImageDownloadService(url, target);
        loader.setLoading(true);
        // storeInCache is true for every loader made by create, so loadStream takes the caching
        // branch.
        loader.storeInCache = true;
        loader.dimensions = pageRef;
        loader.sourceName = cachedName;
        ResourceManager.getInstance().add(loader);
        return loader;
    }

    protected final void loadStream(InputStream in) throws IOException {
        if (storeInCache) {
            EncodedImage tree = EncodedImage.parse(in);
            EncodedImage cached = StorageImage.fromStoreBytes(
                    sourceName, tree.getData(), -1, -1);
            // When fromStoreBytes yields null, the freshly parsed image is kept instead.
            if (cached != null) {
                document = cached;
            } else {
                document = tree;
            }
        } else {
            document = EncodedImage.parse(in);
        }
        document.prepare();
        UiImage content = document;
        if (dimensions != null) {
            content = content.scaled(dimensions.getWidth(), dimensions.getHeight());
        }
        if (target != null) {
            Size before = target.getSize();
            if (target.getForm() != null) {
                target.setIcon(content);
                Size after = target.getSize();
                // Layout runs only when the new icon changed the label's width or height, so
                // same-size replacements skip a form relayout.
                if ((before.getWidth() != after.getWidth())
                        || (before.getHeight() != after.getHeight())) {
                    target.getForm().layout();
                }
            } else {
                target.setIcon(content);
            }
            target.invalidate();
            System.gc();
            return;
        }
        System.gc();
        fire(new ResourceEvent(this, document));
    }

}
