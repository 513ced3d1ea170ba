/*
 * Provides sending a subscription flag as a Deferred task.
 */
package unnamed;

public interface SubscribeChangeService {
   Deferred sendSubscribeChange(boolean flag);
}
