/*
 * Deferred that fetches one Resource: run attaches status and body listeners, then queues the
 * resource with ResourceManager. A non-2xx status fails the task with ProtocolException and a body
 * succeeds it. cancel releases the resource and fails the task with CancelException, and events
 * arriving after the task is done are ignored.
 */
package unnamed;

public final class ResourceTask extends Deferred {

    private final Resource resource;

    public ResourceTask(Resource resource) {
        this.resource = resource;
    }

    public final void run() {
        resource.addReplyListener(new ReplyListener(this));
        resource.addBodyListener(new BodyListener(this));
        ResourceManager.getInstance().add(resource);
    }

    public final void reportError(Object error) {
        super.fail(error);
    }

    public final void cancel() {
        super.cancel();
        resource.release();
        super.fail(new CancelException());
    }

    static void handleStatus(ResourceTask handler, int code) {
        if (handler.isDone()) {
            return;
        }
        // Integer division gives the status class: 204 gives 2, 404 gives 4.
        if ((code / 100) != 2) {
            handler.reportError(new ProtocolException(code));
        }
    }

    static void handleBody(ResourceTask handler, byte[] body) {
        if (handler.isDone()) {
            return;
        }
        handler.succeed(body);
    }

}
