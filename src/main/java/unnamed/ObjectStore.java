/*
 * Keeps PersistentObjects in a named RMS record store and mirrors them in an in-memory list. The
 * constructor loads every stored record through the serializer, and save and delete then update
 * both the record store and the list, opening and closing the store on every call. An object
 * belongs to at most one store, tracked by its store and recordId fields.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

final public class ObjectStore {

    private String name;
    private Serializer serializer;
    /**
     * In-memory mirror of the records; save, delete and getRecords lock on it.
     */
    private Vector records = new Vector();

    public ObjectStore(String name, Serializer serializer) {
        this.name = name;
        this.serializer = serializer;
        load();
    }

    /**
     * Records come back in the enumeration's unspecified order. A record store failure becomes an
     * IllegalStateException, while the enumeration and store are still released in finally and
     * close errors are ignored.
     */
    private void load() {
        byte[] data = null;
        RecordStore store = null;
        RecordEnumeration i = null;

        try {
            store = RecordStore.openRecordStore(name, true);
            i = store.enumerateRecords(null, null, false);

            while (i.hasNextElement()) {
                final int id = i.nextRecordId();
                data = store.getRecord(id);
                final PersistentObject object = (PersistentObject) HttpHelper.deserialize(data, serializer);
                object.setStore(this);
                object.setRecordId(id);
                records.addElement(object);
            }

        } catch (RecordStoreException e) {

            System.err.println(e.getMessage());
            e.printStackTrace();
            throw new IllegalStateException("Failed to read records for PersistentStore: " + name);

        } finally {

            if (i != null) {
                i.destroy();
            }
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (RecordStoreException e) {
                }
            }
        }
    }

    /**
     * Returns a copy, so callers can iterate while other threads save or delete.
     */
    public final PersistentObject[] getRecords() {
        synchronized (records) {
            final PersistentObject[] allRecords = new PersistentObject[records.size()];
            records.copyInto(allRecords);
            return allRecords;
        }
    }

    /**
     * The object is dropped from the list before the record is deleted, and on success it is
     * detached by clearing its store and setting its record id to 0.
     */
    public final void delete(PersistentObject object) {
        final ObjectStore owner = object.getStore();
        if ((owner != null) && (owner != this)) {
            throw new IllegalArgumentException("Can't persist object in more than one store: " + object);
        }
        synchronized (records) {
            records.removeElement(object);
            RecordStore store = null;
            try {
                store = RecordStore.openRecordStore(name, true);
                store.deleteRecord(object.getRecordId());
                object.setStore(null);
                object.setRecordId(0);
            } catch (RecordStoreException e) {
                System.err.println(e.getMessage());
                e.printStackTrace();
                throw new IllegalStateException("Failed to save object: " + object);
            } finally {
                if (store != null) {
                    try {
                        store.closeRecordStore();
                    } catch (RecordStoreException e) {
                    }
                }
            }
        }
    }

    /**
     * An object with no owner gets a new record and joins the list; one already owned by this
     * store has its existing record overwritten in place.
     */
    public final void save(PersistentObject object) {
        final ObjectStore owner = object.getStore();
        if ((owner != null) && (owner != this)) {
            throw new IllegalArgumentException("Can't persist object in more than one store: " + object);
        }
        synchronized (records) {
            RecordStore store = null;
            try {
                store = RecordStore.openRecordStore(name, true);
                final byte[] data = HttpHelper.serialize(object, serializer);
                if (owner == null) {
                    final int id = store.addRecord(data, 0, data.length);
                    object.setStore(this);
                    object.setRecordId(id);
                    records.addElement(object);
                } else {
                    store.setRecord(object.getRecordId(), data, 0, data.length);
                }
            } catch (RecordStoreException e) {
                System.err.println(e.getMessage());
                e.printStackTrace();
                throw new IllegalStateException("Failed to save object: " + object);
            } finally {
                if (store != null) {
                    try {
                        store.closeRecordStore();
                    } catch (RecordStoreException e) {
                    }
                }
            }
        }
    }

}
