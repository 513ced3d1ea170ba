package unnamed;

/**
 * Creates a deferred task chosen by a flag.
 */
public interface FlaggedTaskFactory {
   Deferred sendSubscribeChange(boolean flag);
}
