/*
 * Finds the five rating star buttons of a rate container, first to fifth.
 */
package unnamed;

/**
 * Lookups of RateContainer.
 */
public interface RateContainerDelegate {
    Button createFirstStar(Container container);
    Button createSecondStar(Container container);
    Button createThirdStar(Container container);
    Button createFourthStar(Container container);
    Button createFifthStar(Container container);
}
