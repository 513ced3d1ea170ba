/*
 * Success listener for a mapped task: it applies the mapper to the source's result, fails the task
 * if the mapper throws, and otherwise succeeds with the mapped value.
 */
package unnamed;

final class MappedResultListener implements Consumer {
   private final MappedTask task;

   MappedResultListener(MappedTask task) {
      this.task = task;
   }

   public final void accept(Object value) {
      Object mapped;
      try {
         mapped = MappedTask.getMapper(this.task).apply(value);
      } catch (Throwable e) {
         this.task.fail(e);
         return;
      }

      this.task.succeed(mapped);
   }
}
