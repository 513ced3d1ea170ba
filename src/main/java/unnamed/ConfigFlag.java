package unnamed;

/**
 * The constructor keeps nothing; the flag is discarded.
 */
public final class ConfigFlag {
    public ConfigFlag(boolean success) {
    }
}
