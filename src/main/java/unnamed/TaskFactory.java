package unnamed;

/**
 * Creates a deferred task from a type code and an argument.
 */
public interface TaskFactory {
   Deferred sendRatingChange(int type, Object argument);
}
