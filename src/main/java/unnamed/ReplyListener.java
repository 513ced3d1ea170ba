package unnamed;

/**
 * Forwards a resource's status code to its ResourceTask.
 */
final class ReplyListener implements EventListener {

    private final ResourceTask owner;

    ReplyListener(ResourceTask owner) {
        this.owner = owner;
    }

    public final void handle(Event event) {
        ResourceEvent resourceEvent = (ResourceEvent) event;
        ResourceTask.handleStatus(owner, resourceEvent.getStatusCode());
    }

}
