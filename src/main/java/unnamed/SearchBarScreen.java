/*
 * create finds the query field and wires the search button. A tap trims the field's text and
 * passes it to the search delegate. onSuggestion only fills the field with a suggested text.
 */
package unnamed;

/**
 * Controller of SearchBarContainer: the search button sends the query field's text.
 */
public class SearchBarScreen extends BaseController {
    private Caption field;

    public final void create() {
        super.create();
        this.field = ((SearchBarDelegate) getData()).createSearchField(getContainer());
        ((SearchBarDelegate) getData()).createSearchButton(getContainer()).setListener(new EventListener() {
            public void handle(Event event) {
                String query = field.getText();
                // Null and whitespace-only input are dropped, so "   " sends nothing.
                if (query != null && query.trim().length() > 0) {
                    registry.getSearchDelegate().accept(query.trim());
                }
            }
        });
    }

    public final void onSuggestion(TextNode node) {
        if (node.hasText()) {
            this.field.setText(node.getText());
        }
    }
}
