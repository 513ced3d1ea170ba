package unnamed;

/**
 * Lookups of MainForm: the header embed and the body embed.
 */
public interface MainFormDelegate {
    /**
     * getRatingContainer yields the header embed and getResultContainer the body embed, as
     * MainForm uses them.
     */
    EmbeddedComponent getRatingContainer(Container container);
    EmbeddedComponent getResultContainer(Container container);
}
