// Stand-in for the UI toolkit's HTML component (HTMLComponent role); nothing uses it beyond building.
package unnamed;

public class HtmlComponent extends Container {
    public HtmlComponent() {
    }
}
