package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Turns a UTF-8 byte-array body into a JsonObject2.
 */
public final class Utf8Decoder implements Mapper {

    public final Object decode(Object body) throws UnsupportedEncodingException, JsonException2 {
    	byte[] bytes = (byte[])body;
        String json = new String(bytes, "UTF-8");
        return new JsonObject2(json);
    }

}
