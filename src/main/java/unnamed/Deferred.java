/*
 * Base of the asynchronous tasks. Subclasses implement run and end it with succeed or fail, which
 * notify the matching listeners. The done flag is set under a lock, so only the first of succeed,
 * fail or cancel has any effect, and later calls return silently. Listeners added after completion
 * are never called.
 */
package unnamed;

public abstract class Deferred {
   private final ListenerList successListeners = new ListenerBroadcaster();
   private final ListenerList errorListeners = new ListenerBroadcaster();
   private boolean done = false;

   public abstract void run();

   public void cancel() {
      this.fail(new CancelException());
   }

   public void addSuccessListener(Consumer listener) {
      this.successListeners.addListener(listener);
   }

   public void addErrorListener(Consumer listener) {
      this.errorListeners.addListener(listener);
   }

   public boolean isDone() {
      return this.done;
   }

   protected void fail(Object error) {
      synchronized(this) {
         if(this.done) {
            return;
         }

         this.done = true;
      }

      // Listeners fire outside the lock, so a listener may call back into this task.
      this.errorListeners.fire(error);
   }

   protected void succeed(Object result) {
      synchronized(this) {
         if(this.done) {
            return;
         }

         this.done = true;
      }

      this.successListeners.fire(result);
   }
}
