package unnamed;

/**
 * Who asks: the auth data, the API version, the language and the application version.
 * The language is kept but ApiClient sends the settings' locale instead.
 */
public class ClientInfo {

    private final AuthData authData;
    private final int apiVersion;
    /**
     * There is no getter, so nothing outside this class reads it.
     */
    private final String language;
    private final String applicationVersion;

    /**
     * Every argument is stored as given, and none is checked for null.
     */
    public ClientInfo(AuthData authData, int apiVersion, String language, String applicationVersion) {
        this.authData = authData;
        this.apiVersion = apiVersion;
        this.language = language;
        this.applicationVersion = applicationVersion;
    }

    public AuthData getAuthData() {
        return authData;
    }

    public int getApiVersion() {
        return apiVersion;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }
}
