/*
 * Image whose encoded bytes live in Storage under a key; they are read on the first getData call
 * and kept afterwards. fromStoreBytes stores the bytes first and returns null if that fails, while
 * fromName only wraps an existing key.
 */
package unnamed;

public final class StorageImage extends EncodedImage {
    private String key;
    private boolean cacheable;
    private byte[] cachedData;

    /**
     * Constructs a StorageImage (invoked by the factory methods).
     */
    private StorageImage(String key, int priority, int priorityLevel, boolean persistent) {
        super(priority, priorityLevel);
        this.key = key;
        this.cacheable = true;
    }

    public byte[] getData() {
        if (cachedData != null) {
            return cachedData;
        }
        // A null result is not cached, because cachedData stays null, so the next call reads from
        // Storage again.
        byte[] data = (byte[]) Storage.current().readBytes(this.key);
        if (cacheable) {
            this.cachedData = data;
        }
        return data;
    }

    public static StorageImage fromStoreBytes(String key, byte[] data, int priority, int priorityLevel) {
        if (Storage.current().store(key, data)) {
            return new StorageImage(key, priority, priorityLevel, true);
        }
        return null;
    }

    public static StorageImage fromName(String key, int priority, int priorityLevel) {
        return new StorageImage(key, priority, priorityLevel, true);
    }
}
