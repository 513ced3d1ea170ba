/*
 * Fills the description caption with the node's html turned into plain text by stripTags. It also
 * sets up the optional "more" button, whose tap sends the cut link to the message sink.
 */
package unnamed;

/**
 * Controller of DescriptionBlock: the description text and its optional "more" link.
 */
public class DescriptionScreen extends BaseController {
    private Button more;
    private Caption text;

    public final void create() {
        super.create();
        this.more = ((DescriptionDelegate) getData()).getMoreButton(getContainer());
        this.text = ((DescriptionDelegate) getData()).getDescriptionTextArea(getContainer());
    }

    public final void bind(final DescriptionNode node) {
        this.text.setText(stripTags(node.getHtml()));
        // Visible only when both the label and the link exist, though the label text is set
        // whenever it exists.
        this.more.setVisible(node.hasCutText() && node.hasCutLink());
        if (node.hasCutText()) {
            this.more.setText(node.getCutText());
        }
        this.more.setListener(new EventListener() {
            public void handle(Event event) {
                if (node.hasCutLink()) {
                    getMessageSink().accept(node.getCutLink());
                }
            }
        });
    }

    /**
     * Plain text of the html: tags dropped, "<br>" and "<p>" become line breaks.
     */
    private static String stripTags(String html) {
        StringBuffer out = new StringBuffer();
        int i = 0;
        while (i < html.length()) {
            char ch = html.charAt(i);
            // A '<' with no later '>' gets -1, so it is copied as a plain character like any
            // other.
            int end = ch == '<' ? html.indexOf('>', i) : -1;
            if (end < 0) {
                out.append(ch);
                i++;
            } else {
                // Lowercased so that "<BR/>" gives "br/", which matches the startsWith test; "<p
                // class=x>" matches neither equality, so it adds no break. Example:
                // "a<br>b<i>c</i>" becomes "a\nbc".
                String tag = html.substring(i + 1, end).toLowerCase();
                if (tag.startsWith("br") || tag.equals("p") || tag.equals("/p")) {
                    out.append('\n');
                }
                // Skips the whole tag; entities such as "&amp;" are left as they are.
                i = end + 1;
            }
        }
        return out.toString();
    }
}
