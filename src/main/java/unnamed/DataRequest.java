package unnamed;

/**
 * Asks for a page; the data is a page name such as "home" or the JSON value of a data link.
 */
public class DataRequest extends Request {

    private final Object data;

    public DataRequest(ClientInfo clientInfo, Object data) {
        super(clientInfo);
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public Object accept(RequestVisitor visitor) {
        return visitor.visitDataRequest(this);
    }

    /**
     * For debugging: a request for the page "home" prints as "data home".
     */
    public String toString() {
        return "data " + data;
    }
}
