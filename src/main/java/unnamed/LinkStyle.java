/*
 * Fixed set of five link display styles. The private constructor means styles compare by identity;
 * for example, BUTTON prints as Style{name=Button}.
 */
package unnamed;

public final class LinkStyle {
    public static final LinkStyle LINK = new LinkStyle("Link");
    public static final LinkStyle BUTTON = new LinkStyle("Button");
    public static final LinkStyle HEADER = new LinkStyle("Header");
    public static final LinkStyle MORE = new LinkStyle("More");
    public static final LinkStyle LINK_LEFT = new LinkStyle("Link_Left");
    private final String name;

    private LinkStyle(String name) {
        this.name = name;
    }

    public final String toString() {
        return "Style{name=" + this.name + '}';
    }
}
