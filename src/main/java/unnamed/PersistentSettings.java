/*
 * Persists a string-keyed property table as one record in a named MIDP record store, reusing
 * PropertyReader for typed reads over the same Hashtable. The constructor loads the first record,
 * if any, into memory. Each setString changes memory and then rewrites the whole table into that
 * record, or adds it when the store is empty. Keys are written as plain strings, values as a type
 * index followed by the string or byte-array encoding.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class PersistentSettings extends PropertyReader {
    private final String storeName;
    private final Serializer serializer;
    /**
     * The same table is handed to PropertyReader, so reads there see every setString at once.
     */
    private Hashtable properties;
    private static Class stringClass;
    private static Class byteArrayClass;

    private PersistentSettings(String name, Hashtable properties) {
        super(properties);
        this.properties = properties;
        this.storeName = name;
        // Keys go without a null flag; setString rejects null keys before writing.
        Serializer keySerializer = new StringSerializer(false);
        Class[] types = new Class[2];
        types[0] = ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")));
        // Index 0 is String and index 1 is byte[] ("[B" is the class name of byte[]); this order
        // decides the type index stored with each value.
        types[1] = ((byteArrayClass != null) ? byteArrayClass : (byteArrayClass = loadClass("[B")));
        Serializer[] nestedSerializers = new Serializer[2];
        nestedSerializers[0] = new StringSerializer();
        nestedSerializers[1] = new ByteArraySerializer();
        System.out.println("");
        Serializer innerSerializer = new TypedSerializer(types, nestedSerializers);
        this.serializer = new HashtableSerializer(keySerializer, innerSerializer);
    }

    public PersistentSettings(String name) {
        this(name, new Hashtable());
        this.load();
    }

    private void load() {
        RecordStore store = null;
        RecordEnumeration re = null;
        try {
            // Opening without create makes a missing store throw, which leaves the table empty.
            store = RecordStore.openRecordStore(this.storeName, false);
            re = store.enumerateRecords(null, null, false);
            // Only the first record is read; setString keeps everything in that single record.
            if (re.hasNextElement()) {
                byte[] data = re.nextRecord();
                Hashtable fileProperties = (Hashtable) HttpHelper.deserialize(data, this.serializer);
                Enumeration keys = fileProperties.keys();
                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    Object value = fileProperties.get(key);
                    // Merged into the existing table rather than replacing it, since
                    // PropertyReader holds a reference to this same object.
                    this.properties.put(key, value);
                }
            }
        } catch (RecordStoreException exc) {
        } finally {
            if (store != null) {
                try {
                    store.closeRecordStore();
                    if (re != null) {
                        re.destroy();
                    }
                } catch (RecordStoreException exc2) {
                    exc2.printStackTrace();
                }
            }
        }
    }

    public final void setString(String key, String value) {
        // A null key or value throws before anything changes.
        if ((key == null) || (value == null)) {
            throw new NullPointerException();
        }
        this.properties.put(key, value);
        RecordStore store = null;
        RecordEnumeration re = null;
        try {
            // Creates the store on first write.
            store = RecordStore.openRecordStore(this.storeName, true);
            re = store.enumerateRecords(null, null, false);
            byte[] bytes = HttpHelper.serialize(this.properties, this.serializer);
            // Overwrites the first record when one exists, so one record holds the full table.
            if (re.hasNextElement()) {
                store.setRecord(re.nextRecordId(), bytes, 0, bytes.length);
            } else {
                store.addRecord(bytes, 0, bytes.length);
            }
        } catch (RecordStoreException exc2) {
        } finally {
            if (store != null) {
                try {
                    store.closeRecordStore();
                    if (re != null) {
                        re.destroy();
                    }
                } catch (RecordStoreException exc2) {
                    exc2.printStackTrace();
                }
            }
        }
    }

    public final void setBoolean(String key, boolean value) {
        // Stored as "true" or "false", which getBoolean parses case-insensitively.
        this.setString(key, value ? "true" : "false");
    }

    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
}
