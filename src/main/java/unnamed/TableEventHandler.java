/*
 * Connects cells and model both ways. handle writes a Caption's text to the model at the cell's
 * tagged row and column. cellChanged replaces just the affected cell with one built from the
 * model's new value.
 */
package unnamed;

final class TableEventHandler implements EventListener, TableStateListener {
   private final DataTable table;

   TableEventHandler(DataTable table) {
      this.table = table;
   }

   public final void cellChanged(int row, int column) {
      Object value = DataTable.getModelOf(this.table).getValueAt(row, column);
      boolean editable = DataTable.getModelOf(this.table).isEditable();
      UiComponent newCell = DataTable.createCellFor(this.table, value, row, column, editable);
      TableLayout layout = (TableLayout)this.table.getLayout();
      // The slot is looked up with the model row, since getCellSlot adds the header shift itself;
      // the raw layout lookup below needs the shift done here.
      TableCellSlot slot = this.table.getCellSlot(value, row, column);
      if(DataTable.hasHeaderOf(this.table)) {
         ++row;
      }

      UiComponent oldCell = layout.getCell(row, column);
      // The old cell is removed and deselected before the new one takes its slot, so the new cell
      // can take the selection afterwards.
      this.table.removeComponent(oldCell);
      oldCell.setVisible(false);
      this.table.add(slot, newCell);
      this.table.revalidate();
      newCell.select();
      this.table.invalidate();
   }

   public final void handle(Event event) {
      // The source must be a Caption tagged by configureCell; untagged ones would give -1 for row
      // and column.
      Caption caption = (Caption)event.getSource();
      int row = DataTable.getCellRow(caption);
      int column = DataTable.getCellColumn(caption);
      this.table.getModel().setValueAt(row, column, caption.getText());
   }
}
