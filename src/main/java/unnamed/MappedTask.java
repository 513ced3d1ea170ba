package unnamed;

/**
 * Completes with the mapped value of the source result. Source errors are never forwarded, so this
 * task never fails when the source fails.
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
      this.source.run();
   }

   static Mapper getMapper(MappedTask task) {
      return task.mapper;
   }
}
