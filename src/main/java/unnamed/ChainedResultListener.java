package unnamed;

/**
 * Despite its name, this listener passes errors on: any error from the source or from the next
 * step fails the chain.
 */
final class ChainedResultListener implements Consumer {
   private final ChainedTask task;

   ChainedResultListener(ChainedTask task) {
      this.task = task;
   }

   public final void accept(Object value) {
      this.task.fail(value);
   }
}
