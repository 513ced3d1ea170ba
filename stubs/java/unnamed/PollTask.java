// Stand-in for the MIDP screen library's cancellable task: the work a ProgressScreen runs.
package unnamed;

public interface PollTask extends Runnable {

    boolean hasFailed();
}
