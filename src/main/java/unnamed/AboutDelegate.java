/*
 * Declares the lookups an about page uses to find its head container, icon label and captions
 * within a container, plus a text-view factory.
 */
package unnamed;

/**
 * Finds the about page's components in its container.
 */
public interface AboutDelegate {

    public Container getHeadContainer(Container container);

    public Label getIconLabel(Container container);

    public Caption getTitleTextArea(Container container);

    public Caption getBoldLabel(Container container);

    public Caption createTextView(Container content);

    public Caption getBoldTextArea(Container container);

}
