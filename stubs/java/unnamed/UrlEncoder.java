// Stands in for the network toolkit's URL-encoding helper: form encoding of UTF-8 text.
package unnamed;

import java.io.UnsupportedEncodingException;

public final class UrlEncoder {

    private static final String HEX = "0123456789ABCDEF";

    /** Keeps A-Z a-z 0-9 - _ . *, writes space as '+' and every other byte as %XX. */
    public static String encode(String text) throws UnsupportedEncodingException {
        byte[] bytes = text.getBytes("UTF-8");
        StringBuffer sb = new StringBuffer(bytes.length + 16);
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xff;
            char c = (char) b;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || "-_.*".indexOf(c) >= 0) {
                sb.append(c);
            } else if (c == ' ') {
                sb.append('+');
            } else {
                sb.append('%').append(HEX.charAt(b >> 4)).append(HEX.charAt(b & 15));
            }
        }
        return sb.toString();
    }
}
