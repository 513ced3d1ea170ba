package unnamed;

import java.util.Vector;

/**
 * Items of a "selector" block. Nothing reads them.
 */
public final class SelectorItems {
    /**
     * The vector is neither copied nor kept; no state remains after construction.
     */
    public SelectorItems(Vector items) {
    }
}
