// Stands in for the network toolkit's network manager: a FIFO queue served by one worker thread,
// which the manager starts itself.
package unnamed;

import java.util.Vector;

public final class ResourceManager implements Runnable {

    private static ResourceManager instance;
    private final Vector queue = new Vector();

    private ResourceManager() {
        Thread worker = new Thread(this);
        worker.setDaemon(true);
        worker.start();
    }

    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public void add(Resource resource) {
        synchronized (queue) {
            queue.addElement(resource);
            queue.notify();
        }
    }

    public void run() {
        while (true) {
            Resource next;
            synchronized (queue) {
                while (queue.isEmpty()) {
                    try {
                        queue.wait();
                    } catch (InterruptedException e) {
                        // keep waiting
                    }
                }
                next = (Resource) queue.elementAt(0);
                queue.removeElementAt(0);
            }
            try {
                next.perform();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
