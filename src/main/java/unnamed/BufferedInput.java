package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Buffered wrapper around an InputStream that integrates with IoImplementation
 * tracking and supports throttled reads.
 */
public final class BufferedInput extends InputStream {

    /** Number of currently open input streams across all instances. */
    private static int openCount = 0;

    /** Resource handle for cleanup (e.g. a connection). */
    private Object resource;

    /** The underlying stream being buffered. */
    private InputStream stream;

    /** Default buffer size in bytes. */
    private static int defaultBufferSize = 8192;

    /** Read buffer. */
    private byte[] buffer;

    /** Optional listener notified of bytes consumed. */
    private ProgressListener progressListener;

    /** Whether this stream has been closed. */
    private boolean closed;

    /** Upper bound of valid data in the buffer. */
    private int limit;

    /** Timestamp of last read access. */
    private long lastAccess;

    /** Cumulative count of bytes consumed from this stream. */
    private int bytesConsumed;

    /** Tracking name registered in IoImplementation (HTTP URL or file path). */
    private String name;

    /** Milliseconds to sleep when throttling reads; negative disables throttling. */
    private int sleepInterval = -1;

    /** Timestamp of last forced sleep, to enforce a maximum throttle rate. */
    private long lastSleep;

    /**
     * @return the live underlying stream, or throws IOException if already closed
     */
    private InputStream getInputStream() throws IOException {
        if (this.stream == null) {
            throw new IOException("Stream closed");
        }
        return this.stream;
    }

    /**
     * @return the live buffer array, or throws IOException if already closed
     */
    private byte[] getBuffer() throws IOException {
        if (this.buffer == null) {
            throw new IOException("Stream closed");
        }
        return this.buffer;
    }

    /** Current read position within the buffer. */
    private int pos;

    /** Mark position for mark/reset support, or -1 if no mark is set. */
    private int markPos = -1;

    /** Maximum distance from mark that bytes can be read. */
    private int markLimit;

    /** State of the underlying stream: defaultBufferSize = open, -1 = EOF. */
    private int streamState = defaultBufferSize;

    public BufferedInput(InputStream in, String name) {
        this(in, defaultBufferSize, name);
    }

    private BufferedInput(InputStream in, int bufferSize, String name) {
        this.stream = in;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("Buffer size <= 0");
        }
        this.buffer = new byte[bufferSize];
        ++openCount;
        this.name = name;
        // Every new stream, whether an HTTP URL or a file path, is reported to IoImplementation together
        // with the running count of open input streams.
        IoImplementation.instance().register(name, true, openCount);
    }

    private void fill() throws IOException {
        byte[] buf = getBuffer();
        // With no mark set, the buffer is reused from the start. With a mark set, bytes from
        // markPos on are kept so that reset() can return to them.
        if (this.markPos < 0) {
            this.pos = 0;
        } else if (this.pos >= buf.length) {
            // Moves the marked bytes to the front. Example: markPos 6000 and pos 8192 copy 2192
            // bytes, and pos becomes 2192.
            if (this.markPos > 0) {
                int sz = this.pos - this.markPos;
                System.arraycopy(buf, this.markPos, buf, 0, sz);
                this.pos = sz;
                this.markPos = 0;
            } else if (buf.length >= this.markLimit) {
                this.markPos = -1;
                this.pos = 0;
            } else {
                // Otherwise the buffer doubles, capped at markLimit. Example: pos 8192 with
                // markLimit 10000 grows it to 10000.
                int nsz = this.pos << 1;
                if (nsz > this.markLimit) {
                    nsz = this.markLimit;
                }
                byte[] nbuf = new byte[nsz];
                System.arraycopy(buf, 0, nbuf, 0, this.pos);
                // If close() has run meanwhile, the buffer is not swapped in.
                if (this.buffer != buf) {
                    throw new IOException("Stream closed");
                }
                this.buffer = nbuf;
                buf = nbuf;
            }
        }
        // limit is reset to pos first, so a read that returns 0 or -1 leaves no stale bytes
        // available.
        this.limit = this.pos;
        if (this.streamState < 0) {
            return;
        }
        int n = this.getInputStream().read(buf, this.pos, buf.length - this.pos);
        if (n > 0) {
            this.limit = n + this.pos;
        } else if (n < 0) {
            this.streamState = -1;
        }
    }

    @Override
    public synchronized int read() throws IOException {
        this.lastAccess = System.currentTimeMillis();
        if (this.pos >= this.limit) {
            this.fill();
            if (this.pos >= this.limit) {
                return -1;
            }
        }
        ++this.bytesConsumed;
        this.notifyProgress();
        return this.getBuffer()[this.pos++] & 255;
    }

    private void notifyProgress() {
        if (this.progressListener != null) {
            this.progressListener.onProgress(this.bytesConsumed);
        }
    }

    /**
     * Sleeps for the configured sleepInterval, at most once every 300 ms.
     */
    private void throttle() {
        long now = System.currentTimeMillis();
        // Sleeps at most once every 300 ms, however many reads happen in between.
        if (now - this.lastSleep > 300L) {
            try {
                Thread.sleep(this.sleepInterval);
            } catch (InterruptedException e) {
                // Sleep interruption is non-fatal.
            }
            this.lastSleep = now;
        }
    }

    @Override
    /**
     * Reads up to {@code len} bytes into {@code b} starting at offset {@code off}.
     *
     * <p>Keeps reading until {@code len} bytes are read, the stream ends, or
     * the underlying stream has nothing more available.</p>
     *
     * @param b   destination buffer
     * @param off start index in {@code b}
     * @param len maximum number of bytes to read
     * @return number of bytes actually read, or -1 on EOF
     * @throws IOException if an I/O error occurs
     */
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        // Throttle when enabled and the focus manager is not idle.
        if (this.sleepInterval >= 0 && !UiDisplay.getInstance().isUiThread()) {
            this.throttle();
        }

        this.lastAccess = System.currentTimeMillis();
        this.getBuffer();

        // OR-ing the values gives a negative result when any of them is negative. This catches a
        // negative offset or length, int overflow of off + len, and a range that runs past b.
        if ((off | len | off + len | b.length - (off + len)) < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }

        int done = 0;
        while (true) {
            this.lastAccess = System.currentTimeMillis();

            int remaining = len - done;
            int destOffset = off + done;
            int bytesRead;
            block0: {
                int srcAvailable = this.limit - this.pos;
                if (srcAvailable <= 0) {
                    // A request at least as large as the buffer, with no mark set, is read
                    // straight into the caller's array and skips the buffer.
                    if (remaining >= this.getBuffer().length && this.markPos < 0) {
                        int n = this.getInputStream().read(b, destOffset, remaining);
                        if (n < 0) {
                            this.streamState = -1;
                        }
                        bytesRead = n;
                        break block0;
                    }
                    this.fill();
                    srcAvailable = this.limit - this.pos;
                    if (srcAvailable <= 0) {
                        bytesRead = -1;
                        break block0;
                    }
                }
                int copied = srcAvailable < remaining ? srcAvailable : remaining;
                System.arraycopy(this.getBuffer(), this.pos, b, destOffset, copied);
                this.pos += copied;
                bytesRead = copied;
            }
            if (bytesRead <= 0) {
                // Returns -1 only if nothing was read on this call. Otherwise it returns the bytes
                // gathered so far.
                done = done == 0 ? bytesRead : done;
                break;
            }
            // Stops early rather than block once the underlying stream reports nothing available.
            if ((done += bytesRead) >= len || this.stream != null && this.underlyingAvailable() <= 0) {
                break;
            }
            if (this.sleepInterval >= 0 && !UiDisplay.getInstance().isUiThread()) {
                this.throttle();
            }
        }
        // A call that returned -1 adds nothing to bytesConsumed.
        this.bytesConsumed += Math.max(0, done);
        this.notifyProgress();
        this.lastAccess = System.currentTimeMillis();
        return done;
    }

    @Override
    public synchronized long skip(long n) throws IOException {
        BufferedInput reader = this;
        reader.getBuffer();
        if (n <= 0L) {
            return 0L;
        }
        long avail = reader.limit - reader.pos;
        if (avail <= 0L) {
            // With no mark set and nothing buffered, the skip goes straight to the underlying
            // stream, and those bytes are not counted in bytesConsumed.
            if (reader.markPos < 0) {
                return reader.getInputStream().skip(n);
            }
            reader.fill();
            avail = reader.limit - reader.pos;
            if (avail <= 0L) {
                return 0L;
            }
        }
        long skipped = avail < n ? avail : n;
        reader.pos = (int) ((long) reader.pos + skipped);
        reader.bytesConsumed = (int) ((long) reader.bytesConsumed + skipped);
        this.notifyProgress();
        reader.lastAccess = System.currentTimeMillis();
        return skipped;
    }

    @Override
    public synchronized int available() {
        // At end of stream, underlyingAvailable returns -1, which counts as 0 here.
        return Math.max(0, this.underlyingAvailable()) + (this.limit - this.pos);
    }

    @Override
    public synchronized void mark(int readLimit) {
        this.markLimit = readLimit;
        this.markPos = this.pos;
    }

    @Override
    public synchronized void reset() throws IOException {
        this.getBuffer();
        if (this.markPos < 0) {
            throw new IOException("Resetting to invalid mark");
        }
        this.pos = this.markPos;
    }

    @Override
    public boolean markSupported() {
        // Mark and reset work on this object's own buffer, whatever the underlying stream supports.
        return true;
    }

    private int underlyingAvailable() {
        try {
            if (this.streamState < 0) {
                return -1;
            }
            return this.stream.available();
        } catch (IOException e) {
            // When available() fails, this returns streamState: 8192 while the stream is open, -1
            // after end of stream.
            return this.streamState;
        }
    }

    @Override
    public void close() throws IOException {
        // A second close only unregisters the name and does not decrement openCount again.
        if (this.closed) {
            // Already closed: just unregister.
            IoImplementation.instance().unregister(this.name, true);
            return;
        }
        this.closed = true;
        --openCount;
        IoImplementation.instance().update(this.name, true, openCount);
        InputStream stream;
        if (this.resource != null) {
            // The attached resource is closed before the underlying stream.
            IoImplementation.instance().close(this.resource);
        }
        while (this.buffer != null) {
            byte[] buf = this.buffer;
            if (this.buffer != buf) continue;
            this.buffer = null;
            stream = this.stream;
            this.stream = null;
            if (stream == null) break;
            stream.close();
            break;
        }
    }

    /**
     * @return the time (ms since epoch) when data was last read from this stream
     */
    public long getLastAccess() {
        return this.lastAccess;
    }

    /**
     * Sets a listener to be notified with cumulative byte counts as data is consumed.
     *
     * @param listener the progress callback
     */
    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return this.read(b, 0, b.length);
    }

    /**
     * Associates an external resource (e.g. connection) with this stream so
     * it is closed when this stream is closed.
     *
     * @param resource the resource handle
     */
    public void setResource(Object resource) {
        this.resource = resource;
    }

    /**
     * Enables throttling for this stream during read operations.
     * While the focus manager is not idle, reads sleep for {@code interval}
     * milliseconds at most once every 300 ms.
     *
     * @param interval milliseconds to sleep when throttling (negative = disabled)
     */
    public void setSleepInterval(int interval) {
        this.sleepInterval = interval;
    }
}
