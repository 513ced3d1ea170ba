/*
 * Deferred that runs a source, hands the source's result to a transformer that yields a second
 * deferred, then stores that step as current and runs it. Errors from either step fail this task
 * through a ChainedFailureListener. The static accessors give the listener classes access to its
 * private fields.
 */
package unnamed;

final class ChainedTask extends Deferred {
   private final Deferred source;
   private final Transformer transformer;
   private Deferred current;

   ChainedTask(Deferred source, Transformer transformer) {
      this.source = source;
      this.transformer = transformer;
   }

   /**
    * Listeners go on before source.run, because a source such as FunctionTask completes inside
    * run, and a listener added later would miss the result.
    */
   public final void run() {
      this.source.addErrorListener(this.errorListener());
      this.source.addSuccessListener(new ChainedStepListener(this));
      this.source.run();
   }

   /**
    * Cancels the source, then the current step if one exists, then this task itself; the last
    * reports a CancelException unless the task is already done.
    */
   public final void cancel() {
      this.source.cancel();
      if(this.current != null) {
         this.current.cancel();
      }

      super.cancel();
   }

   private Consumer errorListener() {
      return new ChainedFailureListener(this);
   }

   static Deferred setCurrent(ChainedTask task, Deferred current) {
      return task.current = current;
   }

   static Transformer getTransformer(ChainedTask task) {
      return task.transformer;
   }

   static Consumer getErrorListener(ChainedTask task) {
      return task.errorListener();
   }

   static Deferred getCurrent(ChainedTask task) {
      return task.current;
   }

   static Consumer createSuccessListener(ChainedTask task) {
      return new ChainedSuccessListener(task);
   }
}
