package unnamed;

/**
 * Forwards a resource's status code to its SessionHandler.
 */
final class ReplyListener implements EventListener {

    private final SessionHandler owner;

    ReplyListener(SessionHandler owner) {
        this.owner = owner;
    }

    public final void handle(Event event) {
        ResourceEvent resourceEvent = (ResourceEvent) event;
        SessionHandler.handleStatus(owner, resourceEvent.getStatusCode());
    }

}
