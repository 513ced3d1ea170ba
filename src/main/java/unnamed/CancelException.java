/*
 * Unchecked exception that Deferred.cancel passes to error listeners when a task is cancelled.
 */
package unnamed;

public final class CancelException extends RuntimeException {
}
