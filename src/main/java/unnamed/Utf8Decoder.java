package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Turns a UTF-8 byte-array body into a JsonObject.
 */
public final class Utf8Decoder implements Mapper {

    public final Object apply(Object body) throws UnsupportedEncodingException, JsonException {
    	byte[] bytes = (byte[])body;
        String json = new String(bytes, "UTF-8");
        return new JsonObject(json);
    }

}
