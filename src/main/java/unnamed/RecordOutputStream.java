package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * A virtual OutputStream that persists data through RMS record stores.
 *
 * <p>This stream buffers written bytes in memory and flushes them to RMS
 * once more than 32536 bytes are buffered.  Each chunk is stored as a
 * separate RMS record store whose name is constructed from an incrementing
 * letter prefix combined with the file ID (e.g. "A3", "B3", ... "Z3", "a3",
 * ...).</p>
 */
final class RecordOutputStream extends OutputStream {

    /** The FAT entry ID for the file being written. */
    private short storeId;

    /** Current chunk index letter (A-Z, then a-z). */
    private char chunkPrefix;

    /** In-memory buffer accumulating bytes before flushing to RMS. */
    private ByteArrayOutputStream flushBuffer;

    /** Reference back to the owning RecordStoreFiles instance. */
    private final RecordStoreFiles owner;

    /**
     * Creates a new RecordOutputStream for the given file ID.  Pre-existing
     * chunk stores for this ID are deleted so that writing starts fresh.
     *
     * @param registry  the enclosing RecordStoreFiles instance
     * @param fileId    the FAT file identifier
     */
    public RecordOutputStream(RecordStoreFiles registry, short fileId) {
        super();
        this.owner = registry;
        this.chunkPrefix = 'A';
        this.storeId = fileId;

        // Delete any existing chunk stores for this file ID.
        try {
            // Clears chunks in the order they are written ('A'..'Z', then 'a' on), stopping at
            // the first store whose delete fails.
            for (char c = 'A'; ; c = (c == 'Z' ? 'a' : (char) (c + 1))) {
                RecordStore.deleteRecordStore(new StringBuffer().append(c).append(fileId).toString());
            }
        } catch (RecordStoreException rse) {
            // Stops at the first store that does not exist.
        }

        this.flushBuffer = new ByteArrayOutputStream();
    }

    @Override
    public void close() throws IOException {
        // Writes out any remaining buffered bytes as a final chunk. After close, flush does
        // nothing, and write would throw a NullPointerException.
        flush();
        this.flushBuffer = null;
    }

    @Override
    public void flush() throws IOException {
        byte[] data = null;
        RecordStore store = null;

        // An empty buffer writes no chunk, so no empty store is ever created.
        if (this.flushBuffer != null && (data = this.flushBuffer.toByteArray()).length > 0) {
            try {
                String storeName = new StringBuffer().append(this.chunkPrefix).append(this.storeId).toString();
                // Each flush creates a new store holding exactly one record, then the letter moves
                // on. Example: two flushes for ID 3 write "A3", then "B3".
                store = RecordStore.openRecordStore(storeName, true);
                store.addRecord(data, 0, data.length);
                store.closeRecordStore();

                // Rotate to next chunk letter (A..Z then a..z).
                if (this.chunkPrefix == 'Z') {
                    this.chunkPrefix = 'a';
                } else {
                    this.chunkPrefix = (char) (this.chunkPrefix + 1);
                }

                this.flushBuffer.reset();
            } catch (RecordStoreException rse) {
                rse.printStackTrace();
                this.owner.close(store);
                throw new IOException(rse.toString());
            }
        }
    }

    @Override
    public void write(byte[] b) throws IOException {
        this.flushBuffer.write(b);
        // The flush happens after the write, so a chunk can exceed 32536 bytes by up to the size
        // of that single write.
        if (this.flushBuffer.size() > 32536) {
            flush();
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        this.flushBuffer.write(b, off, len);
        if (this.flushBuffer.size() > 32536) {
            flush();
        }
    }

    @Override
    public void write(int b) throws IOException {
        this.flushBuffer.write(b);
        if (this.flushBuffer.size() > 32536) {
            flush();
        }
    }
}
