/*
 * Supplies the caption and icon label that TextBlockController fills in.
 */
package unnamed;

public interface TextViewFactory {
   Caption createTextView(Container container);

   Label getDescriptionIconLabel(Container container);
}
