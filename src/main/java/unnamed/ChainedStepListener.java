/*
 * Runs when a chain's source succeeds: it turns the result into the next deferred step, stores it
 * as the chain's current step, wires its outcome back to the chain and starts it.
 */
package unnamed;

final class ChainedStepListener implements Consumer {
   private final ChainedTask task;

   ChainedStepListener(ChainedTask task) {
      this.task = task;
   }

   public final void accept(Object value) {
      try {
         ChainedTask.setCurrent(this.task, ChainedTask.getTransformer(this.task).transform(value));
      } catch (Throwable e) {
         this.task.fail(e);
         return;
      }

      ChainedTask.getCurrent(this.task).addErrorListener(ChainedTask.getErrorListener(this.task));
      ChainedTask.getCurrent(this.task).addSuccessListener(ChainedTask.createSuccessListener(this.task));
      ChainedTask.getCurrent(this.task).run();
   }
}
