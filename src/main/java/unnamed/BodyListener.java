package unnamed;

/**
 * Forwards a resource's body bytes to its SessionHandler.
 */
final class BodyListener implements EventListener {

    private final SessionHandler owner;

    BodyListener(SessionHandler owner) {
        this.owner = owner;
    }

    public final void handle(Event event) {
        ResourceEvent resourceEvent = (ResourceEvent) event;
        SessionHandler.handleBody(owner, (byte[]) resourceEvent.getBody());
    }

}
