// Stand-in for the MIDP screen library's simple task: runs a Task and remembers whether it failed.
package unnamed;

public class Worker implements PollTask {
    private Task task;
    private boolean failed;

    public void setTask(Task task) {
        this.task = task;
    }

    public void run() {
        failed = false;
        try {
            task.execute();
        } catch (Throwable t) {
            failed = true;
            t.printStackTrace();
        }
    }

    public boolean hasFailed() {
        return failed;
    }
}
