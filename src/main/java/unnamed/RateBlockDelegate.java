package unnamed;

/**
 * Lookups of RateContainerBlock.
 */
public interface RateBlockDelegate {
    Button createRateButton(Container container);
    Button createFirstStar(Container container);
    Button createSecondStar(Container container);
    Button createThirdStar(Container container);
    Button createFourthStar(Container container);
    Button createFifthStar(Container container);
    Button createThankYouLabel(Container container);
}
