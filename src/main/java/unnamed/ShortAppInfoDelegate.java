/*
 * Each method returns one view of an app row: the tap button, the five stars in order, and the
 * name, price and image labels.
 */
package unnamed;

/**
 * Lookups of ShortAppInfoBlock, one app row.
 */
public interface ShortAppInfoDelegate {
    Button getAppButton(Container container);
    Button createFirstStar(Container container);
    Button createSecondStar(Container container);
    Button createThirdStar(Container container);
    Button createFourthStar(Container container);
    Button createFifthStar(Container container);
    Label getNameLabel(Container container);
    Label getPriceLabel(Container container);
    Label getImageLabel(Container container);
}
