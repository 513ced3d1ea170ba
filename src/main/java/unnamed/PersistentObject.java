/*
 * Base for objects kept by ObjectStore, which alone sets the owning store and record id; a zero id
 * with no store means the object is not stored.
 */
package unnamed;

public class PersistentObject {

    private ObjectStore store;
    private int recordId;

    public PersistentObject() {
    }

    final ObjectStore getStore() {
        return store;
    }

    final void setStore(ObjectStore value) {
        store = value;
    }

    final int getRecordId() {
        return recordId;
    }

    final void setRecordId(int value) {
        recordId = value;
    }

}
