package unnamed;

/**
 * Creates the header parts inside the given container. HeaderController calls these methods in
 * declaration order.
 */
public interface ComponentFactory {
   Button createArrowButton(Container container);

   Container createDivider(Container container);

   Button createUpdateButton(Container container);

   Button createGiftButton(Container container);

   Label createLogoLabel(Container container);

   Label createTitleLabel(Container container);

   Container createFooter(Container container);

   Container createSeparator(Container container);
}
