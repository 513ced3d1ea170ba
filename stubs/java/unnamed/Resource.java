// Stands in for the network toolkit's connection request: one HTTP exchange, performed on the
// ResourceManager thread; its events reach the listeners on the UI thread (UiDisplay queue).
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public abstract class Resource {

    private String url;
    private boolean post = true;
    private String contentType;
    private boolean loading;
    private boolean aborted;
    private int retriesLeft;
    private final Vector replyListeners = new Vector();
    private final Vector bodyListeners = new Vector();

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void addReplyListener(EventListener listener) {
        replyListeners.addElement(listener);
    }

    public void addBodyListener(EventListener listener) {
        bodyListeners.addElement(listener);
    }

    /** Stops the request; no further events are delivered. */
    public void release() {
        aborted = true;
    }

    public boolean isAborted() {
        return aborted;
    }

    public int getRetriesLeft() {
        return retriesLeft;
    }

    public void setRetriesLeft(int retriesLeft) {
        this.retriesLeft = retriesLeft;
    }

    public void send() {
        ResourceManager.getInstance().add(this);
    }

    /**
     * The toolkit's request shows an error response in a dialog that offers a retry; this stub
     * only prints it to standard error.
     */
    public void fail(int code, String message) {
        System.err.println("Request to " + url + " failed: " + code + " " + message);
    }

    protected void writeBody(OutputStream out) throws IOException {
    }

    protected void loadStream(InputStream in) throws IOException {
        fire(new ResourceEvent(this, Streams.readAll(in)));
    }

    protected void onError(Exception error) {
        error.printStackTrace();
        fail(-1, error.getMessage());
    }

    protected void fire(ResourceEvent event) {
        deliver(bodyListeners, event, null);
    }

    /** Runs on the UI thread: the listeners with the event, or onError with the error. */
    private void deliver(final Vector listeners, final ResourceEvent event, final Exception error) {
        UiDisplay.getInstance().callSerially(new Runnable() {
            public void run() {
                if (aborted) {
                    return;
                }
                if (error != null) {
                    onError(error);
                    return;
                }
                for (int i = 0; i < listeners.size(); i++) {
                    ((EventListener) listeners.elementAt(i)).handle(event);
                }
            }
        });
    }

    /** Called by the ResourceManager thread. */
    void perform() {
        if (aborted) {
            return;
        }
        IoImplementation io = IoImplementation.instance();
        Object connection = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            connection = io.openConnection(url, true, post);
            io.setMethod(connection, post);
            if (post) {
                if (contentType != null) {
                    io.setHeader(connection, "Content-Type", contentType);
                }
                out = io.openOutputStream(connection);
                writeBody(out);
                out.close();
                out = null;
            }
            int code = io.getResponseCode(connection);
            deliver(replyListeners, new ResourceEvent(this, code), null);
            if (code / 100 != 2) {
                fail(code, io.getResponseMessage(connection));
                return;
            }
            in = io.openInputStream(connection);
            loadStream(in);
        } catch (Exception e) {
            deliver(null, null, e);
        } finally {
            io.close(in);
            io.close(out);
            io.close(connection);
        }
    }
}
