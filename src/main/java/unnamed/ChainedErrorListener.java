package unnamed;

/**
 * Despite its name, this listener passes success on: the next step's result completes the chain.
 */
final class ChainedErrorListener implements Consumer {
   private final ChainedTask task;

   ChainedErrorListener(ChainedTask task) {
      this.task = task;
   }

   public final void accept(Object value) {
      this.task.succeed(value);
   }
}
