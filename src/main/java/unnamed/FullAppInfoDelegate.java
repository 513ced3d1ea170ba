/*
 * Finds the widgets of the app details block: the purchase button, name, icon, category, five
 * rating stars and three info rows.
 */
package unnamed;

/**
 * Lookups of FullAppInfoBlock.
 */
public interface FullAppInfoDelegate {
    Button createButton(Container container);
    Caption getNameTextArea(Container container);
    /**
     * DownloadButtonScreen places the stars in an array in this order, first to fifth, as indices
     * 0 to 4.
     */
    Button createFirstStar(Container container);
    Button createSecondStar(Container container);
    Button createThirdStar(Container container);
    Button createFourthStar(Container container);
    Button createFifthStar(Container container);
    Label getImageLabel(Container container);
    Label getCategoryLabel(Container container);
    /**
     * Rows one to three receive the downloads count, the reviews count and the summary.
     */
    Label getInfoListRowFirst(Container container);
    Label getInfoListRowSecond(Container container);
    Label getInfoListRowThird(Container container);
}
