// Stand-in for the UI toolkit's table model interface (TableModel role).
package unnamed;

public interface TableModel {
    Object getValueAt(int row, int column);

    void setValueAt(int row, int column, Object value);

    boolean isEditable();

    int getRowCount();

    int getColumnCount();

    String getColumnName(int column);

    void addListener(TableStateListener listener);

    void removeListener(TableStateListener listener);
}
