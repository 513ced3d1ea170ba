package unnamed;

/**
 * Forwards a resource's body bytes to its ResourceTask.
 */
final class BodyListener implements EventListener {

    private final ResourceTask owner;

    BodyListener(ResourceTask owner) {
        this.owner = owner;
    }

    public final void handle(Event event) {
        ResourceEvent resourceEvent = (ResourceEvent) event;
        ResourceTask.handleBody(owner, (byte[]) resourceEvent.getBody());
    }

}
