package unnamed;

/**
 * Completes with the mapped value of the source result; a source error fails this task as well.
 */
final class MappedTask extends Deferred {
   private final Deferred source;
   private final Mapper mapper;

   MappedTask(Deferred source, Mapper mapper) {
      this.source = source;
      this.mapper = mapper;
   }

   public final void run() {
      this.source.addSuccessListener(new MappedResultListener(this));
      this.source.addErrorListener(new Consumer() {
         public void accept(Object error) {
            MappedTask.this.fail(error);
         }
      });
      this.source.run();
   }

   static Mapper getMapper(MappedTask task) {
      return task.mapper;
   }
}
