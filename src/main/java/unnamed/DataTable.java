/*
 * Shows a TableModel as a grid of cell components in a TableLayout, and paints grid lines between
 * them. rebuildCells reads the model and creates one cell for each non-null value. When a header
 * row is enabled it also adds a row of column names. Each cell is tagged with its row and column
 * attributes and placed in a layout slot, one row lower when a header exists. paintGrid uses the
 * layout's offsets to draw horizontal and/or vertical lines, or filled cell rectangles when
 * margins are not collapsed. A shared TableEventHandler writes Caption edits back to the model
 * and, while attached as a model listener, replaces single cells on change; detachListener and
 * attachListener defer a full rebuild across detachment.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class DataTable extends Container {
   private TableModel model;
   /**
    * One handler serves two roles: it is the action listener on every Caption cell, and the model
    * listener registered in attachListener.
    */
   private TableEventHandler listener = new TableEventHandler(this);
   private boolean showGrid = true;
   private boolean collapseMargins = true;
   /**
    * When true, separated-cell painting fills every visible cell even if its area inside the
    * padding has no width or height.
    */
   private boolean forceRender = true;
   private int paddingX = 0;
   private int paddingY = 0;
   private boolean hasHeaderRow = true;
   /**
    * 0 disables the grid, 1 draws only horizontal lines, 2 only vertical ones and 3 both;
    * setInnerBorderMode rejects any other value.
    */
   private int innerBorderMode = 3;
   private int headerStyle = 4;
   private int cellStyle = 1;
   /**
    * Set by detachListener when it unregisters from the model, so the next attachListener rebuilds
    * from a model that may have changed meanwhile.
    */
   private boolean updatePending;
   /**
    * Cached Class objects for getPropertyTypes, loaded on first use.
    */
   private static Class stringArray2DClass;
   private static Class stringArrayClass;

   public DataTable(TableModel model, boolean hasHeaderRow) {
      this.setName("Table");
      this.hasHeaderRow = hasHeaderRow;
      this.model = model;
      // Cells are built at once, so the model must be non-null here.
      this.rebuildCells();
   }

   private void rebuildCells() {
      // The focused position is read before clear() discards the old cells, so the cell at the
      // same model row and column can be reselected afterwards; -1 matches no data row, so a
      // focused header is not restored.
      int selectedRow = -1;
      int selectedColumn = -1;
      UiForm selection;
      UiComponent selectedCell;
      if((selection = this.getForm()) != null && (selectedCell = selection.getFocused()) != null) {
         selectedRow = this.getCellRow(selectedCell);
         selectedColumn = this.getCellColumn(selectedCell);
      }

      this.clear();
      int columnCount = this.model.getColumnCount();
      if(this.hasHeaderRow) {
         // The layout gets one extra row for the header; header cells carry row -1, which
         // getCellSlot maps to layout row 0.
         this.setLayout(new TableLayout(this.model.getRowCount() + 1, columnCount));

         for(int column = 0; column < columnCount; ++column) {
            String columnName = this.model.getColumnName(column);
            UiComponent headerCell = this.configureCell(columnName, -1, column, false);
            this.add(this.getCellSlot(columnName, -1, column), headerCell);
         }
      } else {
         this.setLayout(new TableLayout(this.model.getRowCount(), columnCount));
      }

      for(int row = 0; row < this.model.getRowCount(); ++row) {
         for(int column = 0; column < columnCount; ++column) {
            Object value;
            UiComponent cell;
            // A null value gets no component, leaving that slot empty.
            if((value = this.model.getValueAt(row, column)) != null && (cell = this.configureCell(value, row, column, this.model.isEditable())) != null) {
               TableCellSlot slot = this.getCellSlot(value, row, column);
               if(((TableLayout)this.getLayout()).getSlotRowCount() > this.model.getRowCount()) {
                  return;
               }

               this.add(slot, cell);
               // Example: if the focused cell had row 2, column 1 before the rebuild, the new cell
               // at model position (2, 1) is selected.
               if(row == selectedRow && column == selectedColumn) {
                  cell.select();
               }
            }
         }
      }

   }

   /**
    * Draws relative to the table's origin, translating the Graphics first and undoing that at the
    * end; rowCount includes the header because the layout rows do.
    */
   protected final void paintGrid(Graphics g) {
      if(this.showGrid && this.innerBorderMode != 0) {
         int originX = this.getOriginX();
         int originY = this.getOriginY();
         g.translate(originX, originY);
         int rowCount = this.model.getRowCount();
         int columnCount = this.model.getColumnCount();
         if(this.hasHeaderRow) {
            ++rowCount;
         }

         g.setColor(this.getStyle().getFgColor());
         TableLayout layout = (TableLayout)this.getLayout();
         // The larger of actual and preferred size is used, so lines cover the full content even
         // when the table is given less room than it prefers.
         int width = Math.max(this.getWidth(), this.getPreferredSize().getWidth());
         int height = Math.max(this.getHeight(), this.getPreferredSize().getHeight());
         // Separated-cell filling is used only when both kinds of lines are requested and there
         // are no spans, since it walks one cell per layout position.
         if(!this.collapseMargins && this.innerBorderMode == 3 && !layout.hasColumnSpans() && !layout.hasRowSpans()) {
            // Separated cells: fill each cell's background instead of drawing lines
            for(int row = 0; row < rowCount; ++row) {
               int rowOffset = layout.getRowOffset(row);
               int rowHeight;
               if(row + 1 < rowCount) {
                  rowHeight = layout.getRowOffset(row + 1) - rowOffset;
               } else {
                  // The last row has no following offset to subtract, so its height is taken from
                  // the table's y plus its height.
                  rowHeight = this.getY() + height - rowOffset - 2;
               }

               for(int column = 0; column < columnCount; ++column) {
                  int columnOffset = layout.getColumnOffset(column);
                  int columnWidth;
                  if(column + 1 < columnCount) {
                     columnWidth = layout.getColumnOffset(column + 1) - columnOffset;
                  } else {
                     // Same as for the last row: the last column's width runs to the table's right
                     // edge, less 2.
                     columnWidth = this.getX() + width - columnOffset - 2;
                  }

                  UiComponent cell;
                  // A cell is filled when it is visible and either forceRender is set or its width
                  // and height, each minus the padding on both sides, are positive.
                  if((cell = layout.getCell(row, column)).isVisible() && (this.forceRender || cell.getWidth() - cell.getStyle().getPadding(false, 3) - cell.getStyle().getPadding(false, 1) > 0 && cell.getHeight() - cell.getStyle().getPadding(false, 0) - cell.getStyle().getPadding(false, 2) > 0)) {
                     int leftSpacing = cell.getStyle().getMargin(3);
                     int topSpacing = cell.getStyle().getMargin(2);
                     // Example: with a margin of 2 at index 3, a column-0 cell loses 2 + 4 = 6
                     // pixels of width and other columns lose 2 + 2 = 4.
                     if(column == 0) {
                        leftSpacing <<= 1;
                     }

                     if(row == 0) {
                        topSpacing <<= 1;
                     }

                     g.fillRect(columnOffset + cell.getStyle().getMargin(1), rowOffset + cell.getStyle().getMargin(0), columnWidth - 2 - leftSpacing, rowHeight - 2 - topSpacing);
                  }
               }
            }
         } else {
            if(this.innerBorderMode == 3 || this.innerBorderMode == 1) {
               int row;
               // With row spans, each cell gets a line under the bottom of its span, unless the
               // span reaches the last row or the cell is merged into one above. The line runs
               // only across that column. Example: a cell at row 0 spanning 2 rows gets its line
               // at the offset of row 2.
               if(layout.hasRowSpans()) {
                  for(row = 0; row < rowCount - 1; ++row) {
                     for(int column = 0; column < columnCount; ++column) {
                        if(row + layout.getRowSpan(row, column) - 1 != rowCount - 1 && !layout.isRowMerged(row, column)) {
                           int columnOffset = layout.getColumnOffset(column);
                           int rowOffset = layout.getRowOffset(row);
                           int spanHeight = layout.getRowOffset(row + layout.getRowSpan(row, column)) - rowOffset;
                           int lineLength;
                           if(column < this.model.getColumnCount() - 1) {
                              lineLength = layout.getColumnOffset(column + 1) - columnOffset;
                           } else {
                              lineLength = this.getWidth() - columnOffset;
                           }

                           // In mode 1 the subclass hook can suppress a line; in mode 3 every line
                           // is drawn.
                           if(this.innerBorderMode != 1 || this.shouldDrawRowLine(row)) {
                              g.drawLine(columnOffset, rowOffset + spanHeight, columnOffset + lineLength, rowOffset + spanHeight);
                           }
                        }
                     }
                  }
               } else {
                  // Without spans, one full-width line sits at the top offset of each row after
                  // the first; shouldDrawRowLine gets the index of the row above the line.
                  for(row = 1; row < rowCount; ++row) {
                     int rowOffset = layout.getRowOffset(row);
                     if(this.innerBorderMode != 1 || this.shouldDrawRowLine(row - 1)) {
                        g.drawLine(0, rowOffset, width, rowOffset);
                     }
                  }
               }
            }

            if(this.innerBorderMode == 3 || this.innerBorderMode == 2) {
               if(layout.hasColumnSpans()) {
                  for(int row = 0; row < rowCount; ++row) {
                     for(int column = 0; column < columnCount - 1; ++column) {
                        // A vertical line goes at the right edge of each cell's column span,
                        // except when the span reaches the last column or the cell is merged into
                        // one to its left.
                        if(column + layout.getColumnSpan(row, column) - 1 != columnCount - 1 && !layout.isColumnMerged(row, column)) {
                           int columnOffset = layout.getColumnOffset(column);
                           int rowOffset = layout.getRowOffset(row);
                           int spanWidth = layout.getColumnOffset(column + layout.getColumnSpan(row, column)) - columnOffset;
                           int lineLength;
                           if(row < this.model.getRowCount() - 1) {
                              lineLength = layout.getRowOffset(row + 1) - rowOffset;
                           } else {
                              lineLength = this.getHeight() - rowOffset;
                           }

                           g.drawLine(columnOffset + spanWidth, rowOffset, columnOffset + spanWidth, rowOffset + lineLength);
                        }
                     }
                  }
               } else {
                  // One full-height line at the left offset of each column after the first; the
                  // hook is never asked about vertical lines.
                  for(int column = 1; column < columnCount; ++column) {
                     int columnOffset = layout.getColumnOffset(column);
                     g.drawLine(columnOffset, 0, columnOffset, height);
                  }
               }
            }
         }

         g.translate(-originX, -originY);
      }
   }

   /**
    * Wraps createCell so every cell, including one from a subclass, gets its row and column
    * attributes, the shared listener if it is a Caption, and the table's padding as insets. Both
    * border styles are cleared while the grid is drawn. Every cell's inner border background
    * transparency is set to 0.
    */
   private UiComponent configureCell(Object value, int row, int column, boolean editable) {
      UiComponent cell;
      (cell = this.createCell(value, row, column, editable)).setAttribute("row", new Integer(row));
      cell.setAttribute("column", new Integer(column));
      if(cell instanceof Caption) {
         ((Caption)cell).addActionListener(this.listener);
      }

      Style border;
      (border = cell.getBorder()).setInsets(this.paddingY, this.paddingY, this.paddingX, this.paddingX);
      Style innerBorder;
      if(this.showGrid && this.innerBorderMode != 0) {
         border.setBorderStyle(null);
         (innerBorder = cell.getInnerBorder()).setBorderStyle(null);
      } else {
         innerBorder = cell.getInnerBorder();
      }

      innerBorder.setBgTransparency(0);
      innerBorder.setInsets(this.paddingY, this.paddingY, this.paddingX, this.paddingX);
      return cell;
   }

   /**
    * Row -1 marks a header, whose value must be a String or the cast fails. Data values become
    * text by string concatenation, so any object works. Editable models get a non-wrapping text
    * field; the rest get a focusable label aligned by cellStyle.
    */
   protected UiComponent createCell(Object value, int row, int column, boolean editable) {
      if(row == -1) {
         Label header;
         (header = new Label((String)value)).setName("TableHeader");
         header.setAlignment(this.headerStyle);
         header.setFocusable(true);
         return header;
      } else if(editable) {
         UiTextField editor;
         (editor = new UiTextField(value + "", -1)).setWrapping(false);
         editor.setName("TableCell");
         return editor;
      } else {
         Label label;
         (label = new Label(value + "")).setName("TableCell");
         label.setAlignment(this.cellStyle);
         label.setFocusable(true);
         return label;
      }
   }

   public final void attachListener() {
      // The rebuild comes before registering, so changes missed while detached are shown before
      // new events arrive.
      if(this.updatePending) {
         this.rebuildCells();
         this.updatePending = false;
      }

      this.model.addListener(this.listener);
   }

   public final void detachListener() {
      // While the virtual keyboard is showing, the listener stays registered and no rebuild is
      // scheduled; otherwise it is removed and a rebuild is flagged for the next attach.
      if(!UiDisplay.getInstance().isVirtualKeyboardShowing()) {
         this.updatePending = true;
         this.model.removeListener(this.listener);
      } else {
         this.updatePending = false;
      }

   }

   public final void setModel(TableModel model) {
      this.model = model;
      // All cells are rebuilt from the new model before the table is invalidated.
      this.rebuildCells();
      this.invalidate();
   }

   public final TableModel getModel() {
      return this.model;
   }

   public final void hideGrid(boolean hide) {
      this.showGrid = !hide;
      this.repaint();
   }

   public void setInnerBorderMode(int mode) {
      if(mode >= 0 && mode <= 3) {
         this.innerBorderMode = mode;
         this.repaint();
      } else {
         throw new IllegalArgumentException("Inner border mode must be one of the INNER_BORDER_* constants");
      }
   }

   // Subclasses may suppress individual horizontal grid lines
   protected boolean shouldDrawRowLine(int row) {
      return true;
   }

   public final void setCollapseMargins(boolean collapse) {
      if(this.collapseMargins != collapse) {
         this.collapseMargins = collapse;
         // With zero padding both modes give zero insets, so the cells need no update.
         if(this.paddingX != 0 || this.paddingY != 0) {
            this.updateCellInsets();
         }

         this.repaint();
      }

   }

   public final void setForceRender(boolean force) {
      this.forceRender = force;
      this.repaint();
   }

   public final void setPadding(int paddingX, int paddingY) {
      this.paddingX = paddingX;
      this.paddingY = paddingY;
      // Existing cells are updated here; configureCell applies the new padding to cells built
      // later.
      this.updateCellInsets();
   }

   /**
    * With collapsed margins every inset becomes zero. Otherwise each cell keeps its trailing
    * insets, and only edge cells add leading ones, so neighbours do not double the gap. Example:
    * with paddingX 3, column-0 cells get left 3 and right 3, and other columns get left 0 and
    * right 3. The update is skipped entirely when the layout has spans.
    */
   private void updateCellInsets() {
      TableLayout layout = (TableLayout)this.getLayout();
      int insetX = this.paddingX;
      int insetY = this.paddingY;
      if(this.collapseMargins) {
         insetX = 0;
         insetY = 0;
      }

      if(!layout.hasColumnSpans() && !layout.hasRowSpans()) {
         for(int row = 0; row < layout.getRowCount(); ++row) {
            for(int column = 0; column < layout.getColumnCount(); ++column) {
               UiComponent cell = null;

               // An empty or failing slot lookup leaves cell null, and that position is skipped.
               try {
                  cell = layout.getCell(row, column);
               } catch (Exception e) {
                  ;
               }

               if(cell != null) {
                  // Only the first row and column get the leading insets
                  int left = column == 0?insetX:0;
                  int top = row == 0?insetY:0;
                  cell.getInnerBorder().setInsets(top, insetY, left, insetX);
                  cell.getBorder().setInsets(top, insetY, left, insetX);
               }
            }
         }
      }

      this.repaint();
   }

   public static int getCellColumn(UiComponent cell) {
      Integer column;
      // Components not built by configureCell have no attribute and yield -1.
      return (column = (Integer)cell.getAttribute("column")) != null?column.intValue():-1;
   }

   public static int getCellRow(UiComponent cell) {
      Integer row;
      return (row = (Integer)cell.getAttribute("row")) != null?row.intValue():-1;
   }

   /**
    * Model rows map to layout rows one lower when a header exists. Example: header row -1 maps to
    * 0 and model row 0 maps to 1.
    */
   protected TableCellSlot getCellSlot(Object value, int row, int column) {
      if(this.hasHeaderRow) {
         ++row;
      }

      return ((TableLayout)this.getLayout()).getSlot(row, column);
   }

   public final String[] getPropertyNames() {
      // Names match getPropertyTypes by position: data is the 2-D string array, header the 1-D
      // one.
      return new String[]{"data", "header"};
   }

   public final Class[] getPropertyTypes() {
      return new Class[]{stringArray2DClass == null?(stringArray2DClass = loadClass("[[Ljava.lang.String;")):stringArray2DClass, stringArrayClass == null?(stringArrayClass = loadClass("[Ljava.lang.String;")):stringArrayClass};
   }

   public final String setProperty(String name, Object value) {
      // Both properties expect the current model to be a TableData. Each builds a new TableData
      // that keeps the other part and installs it through setModel, which rebuilds every cell; any
      // other name goes to the superclass.
      if(name.equals("data")) {
         this.setModel(new TableData(((TableData)this.model).header, (String[][])value));
         return null;
      } else if(name.equals("header")) {
         this.setModel(new TableData((String[])value, ((TableData)this.model).data));
         return null;
      } else {
         return super.setProperty(name, value);
      }
   }

   private static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // A lookup failure is rethrown as NoClassDefFoundError with the same message.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Static accessors through which TableEventHandler reads the table's private state.
    */
   static TableModel getModelOf(DataTable table) {
      return table.model;
   }

   static UiComponent createCellFor(DataTable table, Object value, int row, int column, boolean editable) {
      return table.configureCell(value, row, column, editable);
   }

   static boolean hasHeaderOf(DataTable table) {
      return table.hasHeaderRow;
   }
}
