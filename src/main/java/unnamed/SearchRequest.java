/*
 * Holds a query for visitSearchRequest. The query is stored exactly as given, and toString
 * prefixes it with "search ".
 */
package unnamed;

/**
 * Asks for the result list of a search query.
 */
public class SearchRequest extends Request {

    private final String query;

    public SearchRequest(String query, ClientInfo clientInfo) {
        super(clientInfo);
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public Object accept(RequestVisitor visitor) {
        return visitor.visitSearchRequest(this);
    }

    public String toString() {
        return "search " + query;
    }
}
