package unnamed;

import java.util.Vector;

public abstract class ListenerList {
   private Vector listeners = new Vector();

   public final void fire(Object value) {
      // Takes a snapshot of the list, so listeners added during fire() are not notified in this
      // round.
      Vector current = this.listeners;

      for(int i = 0; i < current.size(); ++i) {
         this.notifyListener(value, current.elementAt(i));
      }

   }

   // Copy-on-write so that fire() can iterate without locking.
   public final void addListener(Object listener) {
      // The lock is on this list, not on the vector that the block replaces.
      synchronized(this) {
         Vector current = this.listeners;
         // Duplicates are ignored, so a listener is called at most once per fire().
         if(current.contains(listener)) {
            return;
         }

         Vector copy = new Vector();

         for(int i = 0; i < current.size(); ++i) {
            copy.addElement(current.elementAt(i));
         }

         copy.addElement(listener);
         this.listeners = copy;
      }
   }

   protected abstract void notifyListener(Object value, Object listener);
}
