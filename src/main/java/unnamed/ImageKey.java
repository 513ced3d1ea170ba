/*
 * Value key wrapping a resource path, with null-safe equality and hashing so equal paths find the
 * same cache entry.
 */
package unnamed;

final class ImageKey {
    private String path;

    public ImageKey(String path) {
        this.path = path;
    }

    /**
     * Leaves the path null; such keys equal each other.
     */
    public ImageKey() {
    }

    public final String getPath() {
        return this.path;
    }

    public final int hashCode() {
        // Example: a null path hashes to 67 * 3 + 0 = 201; otherwise the result is 201 plus the
        // path's own hash.
        int hash = 3;
        hash = 67 * hash + (this.path != null ? this.path.hashCode() : 0);
        return hash;
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final ImageKey other = (ImageKey) obj;
        if (this.path == null) {
            if (other.path != null) {
                return false;
            }
        } else if (!this.path.equals(other.path)) {
            return false;
        }
        return true;
    }
}
