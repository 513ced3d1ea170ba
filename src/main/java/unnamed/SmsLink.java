package unnamed;

/**
 * An SMS link. Links of this kind are not supported: visiting one goes to visitNull.
 */
public final class SmsLink extends SchemaValue {
    private final String number;
    private final String body;

    public SmsLink(String number, String body) {
        this.number = number;
        this.body = body;
    }

    /**
     * Every visitor sees this link as visitNull, whatever the number and body.
     */
    public final Object accept(ValueVisitor visitor) {
        return visitor.visitNull();
    }
}
