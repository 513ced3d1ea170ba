/*
 * Fixed set of four app kinds. The private constructor prevents any others from being made, so
 * kinds can be compared by identity.
 */
package unnamed;

public final class AppKind {
    public static final AppKind PAID = new AppKind("paid");
    public static final AppKind FREE = new AppKind("free");
    public static final AppKind PAID_UNLOCK = new AppKind("paid_unlock");
    public static final AppKind PAID_SUBSCRIBE = new AppKind("paid_subscribe");
    private final String name;

    private AppKind(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * For example, PAID prints as Kind{name=paid}.
     */
    public final String toString() {
        return "Kind{name=" + this.name + '}';
    }
}
