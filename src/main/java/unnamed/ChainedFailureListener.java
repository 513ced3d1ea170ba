package unnamed;

/**
 * This listener passes errors on: any error from the source or from the next
 * step fails the chain.
 */
final class ChainedFailureListener implements Consumer {
   private final ChainedTask task;

   ChainedFailureListener(ChainedTask task) {
      this.task = task;
   }

   /**
    * The value is handed to fail unchanged, whatever its type.
    */
   public final void accept(Object value) {
      this.task.fail(value);
   }
}
