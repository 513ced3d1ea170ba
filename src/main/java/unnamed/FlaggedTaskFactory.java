package unnamed;

/**
 * Creates a deferred task chosen by a flag.
 */
public interface FlaggedTaskFactory {
   Deferred createTask(boolean flag);
}
