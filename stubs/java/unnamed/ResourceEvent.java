// Stands in for the network toolkit's network event: the status code or the body of one request.
package unnamed;

public class ResourceEvent extends Event {

    private int statusCode;
    private Object body;

    public ResourceEvent(Resource source, int statusCode) {
        super(source);
        this.statusCode = statusCode;
    }

    public ResourceEvent(Resource source, Object body) {
        super(source);
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Object getBody() {
        return body;
    }
}
