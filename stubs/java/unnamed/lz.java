// Stand-in for the UI toolkit's HTML component (HTMLComponent role); nothing uses it beyond building.
package unnamed;

public class lz extends Container {
    public lz() {
    }
}
