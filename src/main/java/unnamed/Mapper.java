/*
 * Turns one value into another; may throw encoding or JSON errors.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public interface Mapper {
   Object apply(Object value) throws UnsupportedEncodingException, JsonException;
}
