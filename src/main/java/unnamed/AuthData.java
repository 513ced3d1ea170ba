package unnamed;

/**
 * How a request identifies the client; ApiClient knows only InvisibleAuthData.
 */
public abstract class AuthData {
}
