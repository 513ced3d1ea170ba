package unnamed;

/**
 * The constructor keeps neither argument.
 */
public final class StringPair {
    public StringPair(String status, String message) {
    }
}
