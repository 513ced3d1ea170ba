package unnamed;

/**
 * Callbacks for building components from container nodes.
 */
public interface AboutDelegate {

    public Container visitContainer(Container container);

    public Label createTitle(Container title);

    public Caption visitButton(Container button);

    public Caption visitCaption(Container label);

    public Caption createTextView(Container content);

    public Caption visitField(Container field);

}
