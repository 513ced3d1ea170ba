package unnamed;

/**
 * Produces a value and may throw JsonException2.
 */
public interface Supplier {
   Object get() throws JsonException2;
}
