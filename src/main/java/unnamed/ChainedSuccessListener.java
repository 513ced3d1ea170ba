package unnamed;

/**
 * This listener passes success on: the next step's result completes the chain.
 */
final class ChainedSuccessListener implements Consumer {
   private final ChainedTask task;

   ChainedSuccessListener(ChainedTask task) {
      this.task = task;
   }

   /**
    * The value is handed to succeed unchanged, whatever its type.
    */
   public final void accept(Object value) {
      this.task.succeed(value);
   }
}
