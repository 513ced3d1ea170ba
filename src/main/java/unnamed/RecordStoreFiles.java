/*
 * Opens HTTP and file connections through Connector, wraps their streams in BufferedInput and
 * BufferedOutput, and emulates named files on RMS. Each FAT record holds a UTF key followed by a
 * short id, and the constructor loads these records into index and sets nextId. createOutputStream
 * gives a new key the next id, appends its FAT record and returns a RecordOutputStream for that
 * id; openInput returns a RecordInputStream over the same chunk stores. remove drops the key from
 * index, rewrites FAT to match index, then deletes the key's chunk stores. contains and keys
 * consult only index.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.file.FileConnection;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Opens HTTP and file connections and emulates named files on top of RMS
 * record stores.
 *
 * <p>A single RecordStore ("FAT") maintains a catalog of virtual filenames
 * mapped to short numeric IDs.  Actual file data is stored in separate RMS
 * stores named by a chunk letter followed by the ID.</p>
 */
public final class RecordStoreFiles extends IoImplementation {

    /**
     * Maps each file key (String) to its Short id; openInput, contains and keys read only this
     * table, never FAT.
     */
    private Hashtable index;
    /**
     * Id given to the next new key: starts at 1, is raised by the constructor past every stored
     * id, and is advanced by createOutputStream.
     */
    private short nextId;

    protected RecordStoreFiles() {
        RecordStore fat = null;
        RecordEnumeration enumeration = null;
        this.nextId = 1;
        this.index = new Hashtable();
        try {
            // Passing true creates FAT when it is missing, so a first run leaves index empty and
            // nextId at 1.
            fat = RecordStore.openRecordStore("FAT", true);
            if (fat.getNumRecords() > 0) {
                enumeration = fat.enumerateRecords(null, null, false);
                while (enumeration.hasNextElement()) {
                    byte[] data = enumeration.nextRecord();
                    ByteArrayInputStream bais = new ByteArrayInputStream(data);
                    DataInputStream dis = new DataInputStream(bais);
                    // Parses the layout encodeEntry writes: a writeUTF key followed by a
                    // writeShort id.
                    String key = dis.readUTF();
                    short id = dis.readShort();
                    dis.close();
                    bais.close();
                    // If FAT holds two records for one key, put replaces the earlier value, so the
                    // record the enumeration yields last wins.
                    this.index.put(key, new Short(id));
                    // nextId ends one past the highest stored ID. Example: a stored id 3 gives
                    // nextId 4.
                    if (id >= this.nextId) {
                        this.nextId = (short) (id + 1);
                    }
                }
                // Nulling the handles after release keeps the catch block from destroying or
                // closing them a second time.
                enumeration.destroy();
                enumeration = null;
            }
            fat.closeRecordStore();
            fat = null;
        } catch (Exception e) {
            e.printStackTrace();
            close(fat);
            close(enumeration);
        }
    }

    @Override
    public Object openConnection(String url, boolean read, boolean write) throws IOException {
        // With both flags false the mode falls back to READ.
        int mode;
        if (read && write) {
            mode = Connector.READ_WRITE;
        } else if (write) {
            mode = Connector.WRITE;
        } else {
            mode = Connector.READ;
        }
        return Connector.open(url, mode);
    }

    public void setHeader(Object conn, String key, String value) {
        // An IOException is printed and swallowed, so the caller gets no sign that the header was
        // not set.
        try {
            ((HttpConnection) conn).setRequestProperty(key, value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getContentLength(Object conn) {
        // HttpConnection.getLength returns -1 when the length is unknown, and that value survives
        // the int cast.
        return (int) ((HttpConnection) conn).getLength();
    }

    @Override
    public void close(Object resource) {
        // Null is ignored and any Throwable is printed and swallowed, so cleanup paths can pass
        // half-built or already closed resources.
        try {
            if (resource == null) {
                return;
            }
            if (resource instanceof Connection) {
                ((Connection) resource).close();
            } else if (resource instanceof RecordEnumeration) {
                ((RecordEnumeration) resource).destroy();
            } else if (resource instanceof RecordStore) {
                ((RecordStore) resource).closeRecordStore();
            } else {
                // Resource types not handled here go to IoImplementation.
                super.close(resource);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public OutputStream openOutputStream(Object target) throws IOException {
        // A String target is a file URL: it is opened READ_WRITE and created if absent, and the
        // FileConnection becomes the stream's resource, so closing the BufferedOutput closes it
        // through close(Object).
        if (target instanceof String) {
            FileConnection fc = (FileConnection) Connector.open((String) target, Connector.READ_WRITE);
            try {
                if (!fc.exists()) {
                    fc.create();
                }
                BufferedOutput bufferedOutput = new BufferedOutput(fc.openOutputStream(), (String) target);
                bufferedOutput.setResource(fc);
                return bufferedOutput;
            } catch (IOException e) {
                // Closes the connection before rethrowing, so it is not left open.
                close(fc);
                throw e;
            }
        }
        // Any other target must be an HttpConnection; its URL becomes the tracking name and no
        // resource is attached, so closing the stream leaves the connection open.
        return new BufferedOutput(((HttpConnection) target).openOutputStream(), ((HttpConnection) target).getURL());
    }

    @Override
    public InputStream openInputStream(Object target) throws IOException {
        if (target instanceof String) {
            // Opened READ without an existence check, so a missing file fails in openInputStream
            // and reaches the catch below.
            FileConnection fc = (FileConnection) Connector.open((String) target, Connector.READ);
            try {
                BufferedInput bufferedInput = new BufferedInput(fc.openInputStream(), (String) target);
                bufferedInput.setResource(fc);
                return bufferedInput;
            } catch (IOException e) {
                close(fc);
                throw e;
            }
        }
        return new BufferedInput(((HttpConnection) target).openInputStream(), ((HttpConnection) target).getURL());
    }

    public void setMethod(Object conn, boolean post) {
        try {
            if (post) {
                ((HttpConnection) conn).setRequestMethod("POST");
            } else {
                ((HttpConnection) conn).setRequestMethod("GET");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getResponseCode(Object conn) throws IOException {
        return ((HttpConnection) conn).getResponseCode();
    }

    public String getResponseMessage(Object conn) throws IOException {
        return ((HttpConnection) conn).getResponseMessage();
    }

    public String getHeaderField2(String name, Object conn) throws IOException {
        return ((HttpConnection) conn).getHeaderField(name);
    }

    /**
     * Walks header indexes from 0 until getHeaderFieldKey returns null and collects values whose
     * key matches ignoring case. Example: "Set-Cookie" headers at indexes 1 and 3 give a
     * two-element array in that order. Returns null, not an empty array, when nothing matches.
     */
    public String[] getHeaderFields(String name, Object conn) throws IOException {
        HttpConnection httpConn = (HttpConnection) conn;
        Vector values = new Vector();
        int i = 0;
        while (httpConn.getHeaderFieldKey(i) != null) {
            if (httpConn.getHeaderFieldKey(i).equalsIgnoreCase(name)) {
                values.addElement(httpConn.getHeaderField(i));
            }
            i++;
        }
        if (values.size() == 0) {
            return null;
        }
        String[] result = new String[values.size()];
        for (int j = 0; j < result.length; j++) {
            result[j] = (String) values.elementAt(j);
        }
        return result;
    }

    @Override
    public void remove(String key) {
        RecordStore fat = null;
        // Taken before removal so the chunk stores can still be found after the key leaves index.
        Short removedId = (Short) this.index.get(key);
        this.index.remove(key);
        RecordEnumeration enumeration = null;
        try {
            fat = RecordStore.openRecordStore("FAT", true);
            // Index keys with no FAT record seen yet; whatever is left after the scan is appended
            // as new records.
            Vector unprocessed = new Vector();
            Enumeration keys = this.index.keys();
            while (keys.hasMoreElements()) {
                unprocessed.addElement(keys.nextElement());
            }
            enumeration = fat.enumerateRecords(null, null, false);
            while (enumeration.hasNextElement()) {
                int recordId = enumeration.nextRecordId();
                byte[] data = fat.getRecord(recordId);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                String entryKey = dis.readUTF();
                short entryId = dis.readShort();
                dis.close();
                bais.close();
                Short indexId = (Short) this.index.get(entryKey);
                // A record whose key is gone from index, including the one just removed, is
                // deleted; one whose id differs from index is rewritten with the index id.
                if (indexId == null) {
                    fat.deleteRecord(recordId);
                } else if (indexId.shortValue() != entryId) {
                    byte[] newData = encodeEntry(entryKey, indexId.shortValue());
                    fat.setRecord(recordId, newData, 0, newData.length);
                }
                unprocessed.removeElement(entryKey);
            }
            enumeration.destroy();
            enumeration = null;
            Enumeration remaining = unprocessed.elements();
            while (remaining.hasMoreElements()) {
                String newKey = (String) remaining.nextElement();
                short newId = ((Short) this.index.get(newKey)).shortValue();
                byte[] newData = encodeEntry(newKey, newId);
                fat.addRecord(newData, 0, newData.length);
            }
            fat.closeRecordStore();
        } catch (Exception e) {
            close(enumeration);
            close(fat);
        }
        // The loop stops at the first store whose delete throws, such as a missing one. It goes
        // through the chunks in the order they are written: 'A'..'Z', then 'a' on.
        if (removedId != null) {
            // Delete the chunk stores until the first missing one.
            try {
                for (char c = 'A'; ; c = (c == 'Z' ? 'a' : (char) (c + 1))) {
                    RecordStore.deleteRecordStore(new StringBuffer().append(c).append(removedId).toString());
                }
            } catch (RecordStoreException e2) {
            }
        }
    }

    /**
     * DataOutputStream writes a two-byte length, the modified UTF-8 key, then a big-endian
     * two-byte id. Example: key "x" with id 5 encodes to 5 bytes.
     */
    private static byte[] encodeEntry(String key, short id) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeUTF(key);
        dos.writeShort(id);
        dos.close();
        baos.close();
        return baos.toByteArray();
    }

    @Override
    public OutputStream createOutputStream(String key) throws IOException {
        RecordStore fat = null;
        RecordOutputStream output = null;
        try {
            // A known key keeps its id, and the RecordOutputStream constructor deletes that id's
            // old chunk stores, so the file is overwritten.
            Short idObj = (Short) this.index.get(key);
            if (idObj == null) {
                idObj = new Short(this.nextId);
                fat = RecordStore.openRecordStore("FAT", true);
                byte[] data = encodeEntry(key, this.nextId);
                // nextId advances before addRecord, so a failed add still uses up the id. Example:
                // nextId 4 gives the key id 4 and leaves nextId at 5.
                this.nextId = (short) (this.nextId + 1);
                fat.addRecord(data, 0, data.length);
                fat.closeRecordStore();
                fat = null;
                // Indexed only once the FAT holds the entry.
                this.index.put(key, idObj);
            }
            output = new RecordOutputStream(this, idObj);
            return output;
        } catch (Exception e) {
            // close(output) reaches super.close, since a RecordOutputStream matches none of the
            // RMS or Connection cases; close(null) returns at once.
            close(fat);
            close(output);
            close(null);
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public InputStream openInput(String key) {
        Short id = (Short) this.index.get(key);
        if (id != null) {
            try {
                return new RecordInputStream(this, id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public boolean contains(String key) {
        if (key == null) {
            return false;
        }
        return this.index.containsKey(key);
    }

    @Override
    public String[] keys() {
        String[] result = new String[this.index.size()];
        Enumeration enumeration = this.index.keys();
        int i = 0;
        while (enumeration.hasMoreElements()) {
            result[i] = (String) enumeration.nextElement();
            i++;
        }
        return result;
    }
}
