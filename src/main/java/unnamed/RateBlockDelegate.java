/*
 * Finds the title button, the five rating stars and the accept button of a rating block.
 */
package unnamed;

/**
 * Lookups of RateContainerBlock.
 */
public interface RateBlockDelegate {
    Button getTitleButton(Container container);
    /**
     * The five star lookups are declared in order, first to fifth.
     */
    Button createFirstStar(Container container);
    Button createSecondStar(Container container);
    Button createThirdStar(Container container);
    Button createFourthStar(Container container);
    Button createFifthStar(Container container);
    Button getAcceptRateButton(Container container);
}
