// Stand-in for the MIDP screen library's executable: one unit of work that a Worker runs.
package unnamed;

public interface Task {

    void execute() throws Exception;
}
