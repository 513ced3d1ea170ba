package unnamed;

/**
 * Identifies the client by the statistics id, with no user login.
 */
public class InvisibleAuthData extends AuthData {

    private final String id;

    public InvisibleAuthData(String id) {
        this.id = id;
    }

    /**
     * Returns the id given at construction, unchanged.
     */
    public String getId() {
        return id;
    }
}
