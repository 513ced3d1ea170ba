/*
 * Screen controller that shows an app list. create() builds the header label and list container,
 * then showAppList fills them from an AppListNode. showAppList uses the fields set in create(), so
 * create() must run first. Each entry becomes a row that layers a number over the app cell.
 */
package unnamed;

public class AppListScreen extends BaseController {
    private static final Size padding = new Size(20, 20);
    private static boolean initialized;
    private Label headerLabel;
    private Container listContainer;
    private L10nBundle textMapper = new L10nBundle("/text");

    public final void create() {
        // The row style is registered once for all list screens.
        if (!initialized) {
            initialized = true;
            int borderColor = 11316396;
            BorderStyle border = HttpHelper.createBorder(1, borderColor, false, true);
            Style rowStyle;
            (rowStyle = StyleManager.getInstance().getStyle("AppContainer")).setBorder(border, true);
            StyleManager.getInstance().putStyle("%AppList_Row%", rowStyle);
        }

        super.create();
        Container content = this.getContainer();
        // getData() must return an AppDataSource, or the cast throws ClassCastException.
        this.headerLabel = ((AppDataSource) this.getData()).createLabel(content);
        this.listContainer = ((AppDataSource) this.getData()).createContainer(content);
    }

    public final void showAppList(AppListNode data) {
        if (data.hasTitle()) {
            // Titles that match one of the three list names, in any letter case, are looked up in
            // the text bundle by their original spelling. Other titles are shown as they are.
            if (data.getTitle().toLowerCase().equals("top paid") || data.getTitle().toLowerCase().equals("top new") || data.getTitle().toLowerCase().equals("top free")) {
                this.headerLabel.setText(this.textMapper.getString(data.getTitle()));
            } else {
                this.headerLabel.setText(data.getTitle());
            }
        } else {
            this.headerLabel.getParent().removeComponent(this.headerLabel);
        }

        this.listContainer.setLayout(new AxisLayout(2));
        int offset = data.getOffset();

        for (int i = 0; i < data.size(); ++i) {
            AppEntry entry = data.getItem(i);
            // Displayed numbers continue from the node's offset. For example, offset 10 labels the
            // first row 10 and the third row 12.
            int index = i + offset;
            ItemViewProvider viewProvider = this.registry.getShortAppInfoComponentFactory();
            UiComponent cell;
            (cell = viewProvider.createItemView(entry)).setStyleName("%AppList_Row%");
            Label indexLabel;
            (indexLabel = new Label(Integer.toString(index))).setStyleName("IndexLabel");
            indexLabel.setFocusable(false);
            indexLabel.setPreferredSize(padding);
            Container indexContainer;
            (indexContainer = new Container(new FlowLayout(1))).setStyleName("Container");
            indexContainer.add(indexLabel);
            Container row;
            (row = new Container(new LayeredLayout())).setStyleName("Container");
            row.add(cell);
            row.add(indexContainer);
            this.listContainer.add(row);
        }

        // Revalidating once, after all rows are added, lays out the whole list in a single pass.
        this.listContainer.revalidate();
    }
}
