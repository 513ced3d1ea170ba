/*
 * Deferred that calls its supplier synchronously inside run. It succeeds with the supplier's
 * result, or, on any throwable, prints the throwable and fails with it.
 */
package unnamed;

final class FunctionTask extends Deferred {
   private final Supplier supplier;

   FunctionTask(Supplier supplier) {
      this.supplier = supplier;
   }

   public final void run() {
      boolean succeeded = false;
      Object result = null;

      try {
         result = this.supplier.get();
         succeeded = true;
      } catch (Throwable e) {
         e.printStackTrace();
         this.fail(e);
      }

      if(succeeded) {
         this.succeed(result);
      }

   }
}
