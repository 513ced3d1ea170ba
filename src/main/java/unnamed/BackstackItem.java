package unnamed;

/**
 * One entry of the navigation history. Two entries of the same class are equal, so pushing a
 * page that is already on top can be skipped.
 */
public abstract class BackstackItem {
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass();
    }

    /**
     * Hashes the class name, so equal entries of the same class hash alike.
     */
    public int hashCode() {
        return getClass().getName().hashCode();
    }
}
