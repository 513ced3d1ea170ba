package unnamed;

/**
 * A store API request; ApiClient builds its JSON through a RequestVisitor.
 */
public abstract class Request {

    private final ClientInfo clientInfo;

    /**
     * Every request keeps the client info it was built with; subclasses pass it through.
     */
    protected Request(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public abstract Object accept(RequestVisitor visitor);
}
