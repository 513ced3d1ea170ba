// Stand-in for the UI toolkit's default table model (DefaultTableModel role).
package unnamed;

import java.util.Vector;

public class TableData implements TableModel {
    public String[] header;
    public String[][] data;
    private Vector listeners = new Vector();

    public TableData(String[] header, String[][] data) {
        this.header = header;
        this.data = data;
    }

    public Object getValueAt(int row, int column) {
        return data[row][column];
    }

    public void setValueAt(int row, int column, Object value) {
        data[row][column] = (String) value;
        for (int i = 0; i < listeners.size(); i++) {
            ((TableStateListener) listeners.elementAt(i)).cellChanged(row, column);
        }
    }

    public boolean isEditable() {
        return false;
    }

    public int getRowCount() {
        return data.length;
    }

    public int getColumnCount() {
        return header.length;
    }

    public String getColumnName(int column) {
        return header[column];
    }

    public void addListener(TableStateListener listener) {
        listeners.addElement(listener);
    }

    public void removeListener(TableStateListener listener) {
        listeners.removeElement(listener);
    }
}
