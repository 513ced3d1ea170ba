package unnamed;

/** Listener for tracking I/O transfer progress. */
public interface ProgressListener {
    /**
     * Called with the cumulative number of bytes transferred.
     *
     * @param totalBytes total bytes read or written so far
     */
    void onProgress(int totalBytes);
}
