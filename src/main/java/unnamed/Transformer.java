/*
 * Turns a value into the next deferred step of a chain.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public interface Transformer {
   Deferred transform(Object value) throws UnsupportedEncodingException, JsonException;
}
