package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Converts one value into another, and may throw.
 */
public interface Mapper {
   Object map(Object value) throws UnsupportedEncodingException, JsonException2;
}
