/*
 * Unit tests for JsonObject that need no emulator: parsing of nested objects and arrays, number
 * sizes, escapes, null and single quotes; getters that turn strings into booleans and numbers but
 * throw JsonException for absent keys or the wrong shape; rejection of malformed text; and a round
 * trip through toString and toString(2). Each test builds its objects from literals, so the tests
 * share no state and can run in any order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** JsonObject: the parser the store pages go through, its lenient getters and what it writes back. */
public class JsonObjectRulesTest {
    @Test
    public void parsesNestedPagesNumbersEscapesAndNull() throws Exception {
        JsonObject o = new JsonObject(" {\"feed\":[{\"type\":\"text\",\"text\":\"a\\\"b\\u00e9\\n\"},{}],"
                + "\"n\":7,\"big\":12345678901,\"r\":4.5,\"neg\":-3,\"ok\":true,\"u\":null,'s':'q'} ");
        assertEquals(2, o.getArray("feed").size());
        assertEquals("a\"b\u00e9\n", o.getArray("feed").get(0).getString("text"));
        assertEquals(7, o.getInt("n"));
        // get gives the stored value as it is, so this cast only passes if the parser kept the
        // large number as a Long.
        assertEquals(12345678901L, ((Long) o.get("big")).longValue());
        assertEquals(4.5, o.getDouble("r"), 0);
        assertEquals(-3, o.getInt("neg"));
        assertTrue(o.getBoolean("ok"));
        // isNull is true both for a JSON null and for an absent key, so has is needed to tell the
        // two apart.
        assertTrue(o.has("u") && o.isNull("u"));
        assertTrue(o.isNull("absent"));
        assertEquals("q", o.getString("s"));
    }

    @Test
    public void gettersAreLenientAboutTypesButNotAboutMissingKeys() throws Exception {
        JsonObject o = new JsonObject("{\"success\":\"true\",\"no\":\"FALSE\",\"rating\":\"4.5\",\"count\":\"12\",\"d\":3.9,\"id\":101}");
        assertTrue(o.getBoolean("success"));
        assertFalse(o.getBoolean("no"));
        assertEquals(4.5, o.getDouble("rating"), 0);
        assertEquals(12, o.getInt("count"));
        // The number 3.9 is read as 3, so the fraction is cut off rather than rounded.
        assertEquals(3, o.getInt("d"));
        assertEquals("101", o.getString("id"));
        assertEquals("dflt", o.optString("absent", "dflt"));
        // The string "4.5" is not a boolean text, and the test expects the given default, true.
        assertTrue(o.optBoolean("rating", true));
        assertEquals(5, o.optInt("absent", 5));
        // getObject throws both when the key is absent and when the value is a string.
        for (String key : new String[] {"absent", "rating"}) {
            try {
                o.getObject(key);
                fail("getObject(" + key + ")");
            } catch (JsonException expected) {
            }
        }
        try {
            o.getArray("id");
            fail("getArray on a number");
        } catch (JsonException expected) {
        }
    }

    @Test
    public void malformedTextIsRejected() {
        // These are, in order: an array at the top level, a missing colon, a trailing comma, an
        // unclosed string, a missing comma between members, and empty text.
        String[] bad = {"[1,2]", "{\"a\" 1}", "{\"a\":1,}", "{\"a\":\"open}", "{\"a\":1 \"b\":2}", ""};
        for (String text : bad) {
            try {
                new JsonObject(text);
                fail("accepted: " + text);
            } catch (JsonException expected) {
            }
        }
    }

    @Test
    public void writtenTextParsesBackToTheSameValues() throws Exception {
        JsonObject inner = new JsonObject().put("appid", "101");
        // The member put with a null value is expected to be left out of the output, and the
        // Double 2.50 is expected to come back as "2.5".
        JsonObject o = new JsonObject().put("value", 4).put("date", 1797089815L).put("ratingData", inner)
                .put("q", "say \"hi\"</x>").put("dropped", (Object) null).put("score", new Double(2.50));
        JsonObject back = new JsonObject(o.toString());
        assertEquals(4, back.getInt("value"));
        // getString on a long gives its plain digits.
        assertEquals("1797089815", back.getString("date"));
        assertEquals("101", back.getObject("ratingData").getString("appid"));
        assertEquals("say \"hi\"</x>", back.getString("q"));
        assertFalse(back.has("dropped"));
        assertEquals("2.5", back.getString("score"));
        // The indented form must parse to the same values, including the escaped quotes and
        // "</x>".
        JsonObject indented = new JsonObject(o.toString(2));
        assertEquals("101", indented.getObject("ratingData").getString("appid"));
        assertEquals("say \"hi\"</x>", indented.getString("q"));
    }
}
