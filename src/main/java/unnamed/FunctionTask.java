package unnamed;

/**
 * Runs the supplier synchronously and completes with its result, or fails with whatever it threw.
 */
final class FunctionTask extends Deferred {
   private final Supplier supplier;

   FunctionTask(Supplier supplier) {
      this.supplier = supplier;
   }

   public final void run() {
      int succeeded = 0;
      Object result = null;

      try {
         result = this.supplier.get();
         succeeded = 1;
      } catch (Throwable e) {
         Throwable error;
         (error = e).printStackTrace();
         this.fail(error);
      }

      // succeed is called outside the try, so an exception thrown by a success listener does not
      // turn into a failure.
      if(succeeded != 0) {
         this.succeed(result);
      }

   }
}
