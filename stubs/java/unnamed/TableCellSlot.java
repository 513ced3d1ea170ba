// Stand-in for the UI toolkit's table constraint (TableLayout.Constraint role).
package unnamed;

public class TableCellSlot {
    int row;
    int column;
    int widthPercent = -1;
    int hAlign;
    int vAlign;

    TableCellSlot(int row, int column) {
        this.row = row;
        this.column = column;
    }

    /** Horizontal alignment (4 = centre). */
    public void setHorizontalAlign(int align) {
        hAlign = align;
    }

    /** Vertical alignment (4 = centre). */
    public void setVerticalAlign(int align) {
        vAlign = align;
    }

    /** Column width in percent of the table width. */
    public void setWidthPercent(int percent) {
        widthPercent = percent;
    }
}
