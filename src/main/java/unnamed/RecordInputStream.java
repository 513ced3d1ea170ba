package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Virtual InputStream that reads a file as a sequence of RecordStore chunks.
 *
 * <p>Each file is stored as one or more RMS record stores named by a chunk
 * letter ('A'..'Z', then 'a'...) followed by the file id.  This stream
 * concatenates all chunks into a single in-memory buffer during construction
 * so that the caller sees a contiguous byte stream.</p>
 */
final class RecordInputStream extends InputStream {

    /** Backing buffer: all chunk data concatenated into a single stream. */
    private InputStream source;

    /** Running count of bytes read. */
    private int bytesRead;

    /**
     * Constructs a RecordInputStream by reading all RMS chunk stores for the
     * given file ID, concatenating their contents into a single byte-array
     * input stream.
     *
     * @param registry  the enclosing RecordStoreFiles instance
     * @param fileId    the FAT file identifier
     * @throws IOException   if a record store operation fails
     */
    public RecordInputStream(RecordStoreFiles registry, short fileId) throws IOException {
        // All chunk stores are read into memory now, so the whole file must fit in the heap.
        super();
        RecordStore store = null;
        RecordEnumeration enumeration = null;
        char chunkLetter = 'A';

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            String storeName = new StringBuffer().append(chunkLetter).append(fileId).toString();
            store = openStore(storeName);

            // Reads chunks A, B, C and so on until the first store that does not exist. A file
            // with no chunks reads as empty.
            while (store != null) {
                enumeration = store.enumerateRecords(null, null, false);
                while (enumeration.hasNextElement()) {
                    bos.write(enumeration.nextRecord());
                }
                enumeration.destroy();

                store.closeRecordStore();
                chunkLetter++;

                storeName = new StringBuffer().append(chunkLetter).append(fileId).toString();
                store = openStore(storeName);

                // After 'Z' the next chunk letter is 'a'.
                if (chunkLetter == 'Z') {
                    chunkLetter = '`';
                }
            }

            bos.close();
            this.source = new ByteArrayInputStream(bos.toByteArray());
        } catch (RecordStoreException rse) {
            rse.printStackTrace();
            registry.close(store);
            registry.close(enumeration);
            throw new IOException(rse.toString());
        }
    }

    /**
     * Tries to open a named RMS store for reading, returning {@code null}
     * if no such store exists.
     *
     * @param name the RMS store name
     * @return the opened store, or null if not found
     */
    private static RecordStore openStore(String name) {
        try {
            return RecordStore.openRecordStore(name, false);
        } catch (RecordStoreException rse) {
            return null;
        }
    }

    @Override
    public long skip(long n) throws IOException {
        return super.skip(n);
    }

    @Override
    public void close() throws IOException {
        this.source.close();
    }

    @Override
    public int read(byte[] b) throws IOException {
        int n = this.source.read(b);
        // At end of stream n is -1, and it is still added to the count.
        this.bytesRead += n;
        return n;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = this.source.read(b, off, len);
        this.bytesRead += n;
        return n;
    }

    @Override
    public int read() throws IOException {
        // The count goes up even when read() returns -1 at end of stream.
        this.bytesRead++;
        return this.source.read();
    }
}
