// Stand-in for the UI toolkit's embedded container (EmbeddedContainer role): holds a named block as child 0.
package unnamed;

public class EmbeddedComponent extends Container {
    String embed;

    public EmbeddedComponent() {
    }
}
