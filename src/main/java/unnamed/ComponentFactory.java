/*
 * Supplies the header's parts for a container. HeaderController calls every getter during create
 * and keeps four of the results.
 */
package unnamed;

public interface ComponentFactory {
   Button getLogoButton(Container container);

   Container getTopContainer(Container container);

   Button getUpdateButton(Container container);

   Button getSubscribeButton(Container container);

   Label getGiftIconLabel(Container container);

   Label getTopPanelTitle(Container container);

   Container getTitleContainer(Container container);

   Container getUpdateButtonContainer(Container container);
}
