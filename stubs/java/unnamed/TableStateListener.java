// Stand-in for the UI toolkit's table data-change listener (DataChangedListener role).
package unnamed;

public interface TableStateListener {
    void cellChanged(int row, int column);
}
