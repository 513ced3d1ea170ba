package unnamed;

/**
 * Produces a value and may throw JsonException.
 */
public interface Supplier {
   Object get() throws JsonException;
}
