package unnamed;

/**
 * History entry: a page shown from a parsed result.
 */
public final class ResultItem extends BackstackItem {
    private final ParseResult result;

    /**
     * The parsed result is kept as given; getResult returns that same object.
     */
    public ResultItem(ParseResult result) {
        this.result = result;
    }

    public final ParseResult getResult() {
        return this.result;
    }
}
