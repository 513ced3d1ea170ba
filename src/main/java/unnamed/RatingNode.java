/*
 * Carries one rating block, with its starting value and opaque rating data, to
 * SchemaVisitor.visitRating.
 */
package unnamed;

/**
 * The rating block: its title and thank-you text may be null; the active flag is not stored.
 */
public final class RatingNode extends SchemaNode {
    private final String title;
    private final String thankText;
    private final float startValue;
    /**
     * Kept as a plain Object and returned unchanged; this class never inspects it.
     */
    private final Object ratingData;

    public RatingNode(String title, String thankText, boolean active, float startValue, Object ratingData) {
        this.title = title;
        this.thankText = thankText;
        this.startValue = startValue;
        this.ratingData = ratingData;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Callers check this before using the title.
     */
    public final boolean hasTitle() {
        return this.title != null ? true : false;
    }

    public final float getStartValue() {
        return this.startValue;
    }

    public final Object getRatingData() {
        return this.ratingData;
    }

    public final String getThankText() {
        return this.thankText;
    }

    /**
     * Callers check this before using the thank-you text.
     */
    public final boolean hasThankText() {
        return this.thankText != null ? true : false;
    }

    public final Object accept(SchemaVisitor visitor) {
        return visitor.visitRating(this);
    }
}
