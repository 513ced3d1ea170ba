/*
 * The four shared constants are the only instances, because the constructor is private, so == is
 * enough to compare styles. The name is used only by toString.
 */
package unnamed;

/**
 * Fixed set of text block styles compared by identity.
 */
public final class TextStyle {
    public static final TextStyle NORMAL = new TextStyle("normal");
    public static final TextStyle NORMAL_LEFT = new TextStyle("normal_left");
    public static final TextStyle HEADER = new TextStyle("header");
    public static final TextStyle DISCLAIMER = new TextStyle("disclaimer");
    private final String name;

    private TextStyle(String name) {
        this.name = name;
    }

    public final String toString() {
        return "TextStyle{name=" + this.name + '}';
    }
}
