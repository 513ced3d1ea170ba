package unnamed;

/**
 * The constructor keeps nothing; the flag is discarded.
 */
public final class ConfigFlagB {
    public ConfigFlagB(boolean success) {
    }
}
