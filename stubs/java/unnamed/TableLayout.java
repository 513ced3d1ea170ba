// Stand-in for the UI toolkit's table layout (TableLayout role): rows and columns, widths in percent.
package unnamed;

public class TableLayout extends Layout {
    private int rows;
    private int columns;
    private Container last;

    public TableLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public TableCellSlot getSlot(int row, int column) {
        return new TableCellSlot(row, column);
    }

    public int getRowCount() {
        return rows;
    }

    public int getColumnCount() {
        return columns;
    }

    public int getSlotRowCount() {
        return rows;
    }

    /**
     * Every span query gives a fixed answer in this stub: no spans and no merged cells, so each
     * cell is one row by one column. The toolkit's table layout instead lets a cell's constraint
     * span several rows or columns.
     */
    public boolean hasColumnSpans() {
        return false;
    }

    public boolean hasRowSpans() {
        return false;
    }

    public int getRowSpan(int row, int column) {
        return 1;
    }

    public int getColumnSpan(int row, int column) {
        return 1;
    }

    public boolean isRowMerged(int row, int column) {
        return false;
    }

    public boolean isColumnMerged(int row, int column) {
        return false;
    }

    public int getRowOffset(int row) {
        UiComponent c = getCell(row, 0);
        return c == null ? 0 : c.y;
    }

    public int getColumnOffset(int column) {
        UiComponent c = getCell(0, column);
        return c == null ? 0 : c.x;
    }

    public UiComponent getCell(int row, int column) {
        if (last != null) {
            for (int i = 0; i < last.getChildCount(); i++) {
                UiComponent c = last.getChild(i);
                TableCellSlot s = slot(last, i);
                if (s.row == row && s.column == column) {
                    return c;
                }
            }
        }
        return null;
    }

    private TableCellSlot slot(Container c, int index) {
        TableCellSlot s = (TableCellSlot) c.getChild(index).getAttribute("%slot");
        return s != null ? s : new TableCellSlot(index / columns, index % columns);
    }

    private int[] widths(Container c, int width) {
        int[] r = new int[columns];
        int fixed = 0, free = 0;
        for (int i = 0; i < c.getChildCount(); i++) {
            TableCellSlot s = slot(c, i);
            if (s.widthPercent > 0 && s.column < columns) {
                r[s.column] = width * s.widthPercent / 100;
            }
        }
        for (int i = 0; i < columns; i++) {
            fixed += r[i];
            free += r[i] == 0 ? 1 : 0;
        }
        for (int i = 0; i < columns; i++) {
            if (r[i] == 0) {
                r[i] = (width - fixed) / free;
            }
        }
        return r;
    }

    private int[] heights(Container c, int[] widths) {
        int[] r = new int[rows];
        for (int i = 0; i < c.getChildCount(); i++) {
            TableCellSlot s = slot(c, i);
            if (s.row < rows && s.column < columns) {
                r[s.row] = Math.max(r[s.row], c.getChild(i).prefHeight(widths[s.column]));
            }
        }
        return r;
    }

    void layout(Container c) {
        last = c;
        int[] cw = widths(c, c.innerW());
        int[] rh = heights(c, cw);
        for (int i = 0; i < c.getChildCount(); i++) {
            UiComponent child = c.getChild(i);
            TableCellSlot s = slot(c, i);
            if (s.row >= rows || s.column >= columns) {
                c.place(child, 0, 0, 0, 0);
                continue;
            }
            int x = 0, y = 0;
            for (int j = 0; j < s.column; j++) {
                x += cw[j];
            }
            for (int j = 0; j < s.row; j++) {
                y += rh[j];
            }
            int width = cw[s.column], height = rh[s.row];
            if (s.hAlign == 4 && child.prefWidth() < width) {
                x += (width - child.prefWidth()) / 2;
                width = child.prefWidth();
            }
            int childH = child.prefHeight(width);
            if (s.vAlign == 4 && childH < height) {
                y += (height - childH) / 2;
                height = childH;
            }
            c.place(child, x, y, width, height);
        }
    }

    int prefHeight(Container c, int width) {
        last = c;
        int[] rh = heights(c, widths(c, width));
        int r = 0;
        for (int i = 0; i < rows; i++) {
            r += rh[i];
        }
        return r;
    }
}
