package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Buffered wrapper around an OutputStream that integrates with IoImplementation
 * tracking and supports a {@link ProgressListener}.
 */
public final class BufferedOutput extends OutputStream {

    /** Number of currently open buffered output streams. */
    private static int openCount = 0;

    /** Default buffer size in bytes. */
    private static int defaultBufferSize = 8192;

    /** The underlying stream being buffered. */
    private OutputStream out;

    /** Buffer for accumulating bytes before writing to the underlying stream. */
    private byte[] buffer;

    /** Current number of valid bytes in the buffer. */
    private int count;

    /** Timestamp of last write access. */
    private long lastAccess;

    /** Cumulative count of bytes written through this stream. */
    private int written;

    /** Optional resource handle for cleanup. */
    private Object resource;

    /** Optional listener for write progress. */
    private ProgressListener progressListener;

    /** IoImplementation name for tracking this stream. */
    private String name;

    /** Whether this stream has been closed. */
    private boolean closed;

    public BufferedOutput(OutputStream out, String name) {
        this(out, defaultBufferSize, name);
    }

    private BufferedOutput(OutputStream out, int bufferSize, String name) {
        this.out = out;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("Buffer size <= 0");
        }
        this.buffer = new byte[bufferSize];
        ++openCount;
        this.name = name;
        IoImplementation.instance().register(name, false, openCount);
    }

    /**
     * A closed stream ignores this call and keeps no data.
     */
    public void flushBuffer() throws IOException {
        if (this.closed) {
            return;
        }
        if (this.count > 0) {
            this.out.write(this.buffer, 0, this.count);
            this.count = 0;
        }
    }

    @Override
    /**
     * Writes a single byte to the buffer, flushing first if the buffer is full.
     *
     * @param b the byte value to write (cast to int)
     * @throws IOException if a write error occurs
     */
    public synchronized void write(int b) throws IOException {
        if (this.count >= this.buffer.length) {
            this.flushBuffer();
        }
        ++this.written;
        this.notifyProgress();
        this.lastAccess = System.currentTimeMillis();
        this.buffer[this.count++] = (byte) b;
    }

    @Override
    /**
     * Writes a sub-array of bytes into this buffered stream.
     * If the length exceeds the remaining buffer capacity, the buffer is
     * flushed first; if the length is at least the buffer size, the data
     * is written directly to the underlying stream.
     *
     * @param b   the data to write
     * @param off start offset in the array
     * @param len number of bytes to write
     * @throws IOException if a write error occurs
     */
    public synchronized void write(byte[] b, int off, int len) throws IOException {
        // Data at least as large as the buffer goes straight to the underlying stream after the
        // pending bytes. Such writes do not update written, progress or lastAccess.
        if (len >= this.buffer.length) {
            this.flushBuffer();
            this.out.write(b, off, len);
        } else {
            // If the data does not fit in the space left, the buffer is flushed first so the copy
            // always fits.
            if (len > this.buffer.length - this.count) {
                this.flushBuffer();
            }
            System.arraycopy(b, off, this.buffer, this.count, len);
            this.count += len;
            this.written += len;
            this.notifyProgress();
            this.lastAccess = System.currentTimeMillis();
        }
    }

    @Override
    public synchronized void flush() throws IOException {
        if (this.closed) {
            return;
        }
        this.flushBuffer();
        this.out.flush();
        this.lastAccess = System.currentTimeMillis();
    }

    /**
     * @return the time (ms since epoch) when data was last written to this stream
     */
    public long getLastAccess() {
        return this.lastAccess;
    }

    /**
     * Sets a listener to be notified with cumulative byte counts as data is written.
     *
     * @param listener the progress callback
     */
    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    private void notifyProgress() {
        if (this.progressListener != null) {
            this.progressListener.onProgress(this.written);
        }
    }

    @Override
    public void write(byte[] b) throws IOException {
        this.write(b, 0, b.length);
    }

    /**
     * Closes this stream: flushes pending data, closes the underlying stream
     * and the attached resource, and updates the IoImplementation.
     */
    public void close() {
        // A second close only unregisters the name.
        if (this.closed) {
            IoImplementation.instance().unregister(this.name, false);
            return;
        }
        --openCount;
        IoImplementation.instance();
        IoImplementation.lock();
        IoImplementation.instance().update(this.name, false, openCount);
        try {
            // Errors from the final flush are ignored so that the stream and the resource still
            // get closed.
            this.flush();
        } catch (Exception e) {
            // Swallow exceptions during close to ensure cleanup continues.
        } finally {
            Streams.closeQuietly(this.out);
        }
        if (this.resource != null) {
            IoImplementation.instance().close(this.resource);
        }
        // This is set only at the end, so the flush above still runs; flush does nothing once
        // closed is true.
        this.closed = true;
    }

    /**
     * Associates an external resource with this stream for cleanup on close.
     *
     * @param resource the resource handle
     */
    public void setResource(Object resource) {
        this.resource = resource;
    }
}
