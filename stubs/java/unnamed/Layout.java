// Stand-in for the UI toolkit's layout manager base (Layout role).
package unnamed;

public abstract class Layout {
    abstract void layout(Container c);

    abstract int prefWidth(Container c);

    abstract int prefHeight(Container c, int width);
}
