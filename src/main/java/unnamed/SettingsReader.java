/*
 * Reads a bundled UTF-8 settings resource of key|value lines, either into an ordered Vector of
 * KeyValue entries or into a Hashtable where a later duplicate key overwrites an earlier one. Both
 * parsers read one char at a time, end a line on \n, \r or end of input, skip empty lines, split
 * at the first '|' and log lines that have none. Encoding or read failures become
 * IllegalStateException, and the reader is closed on both the normal and the failing path.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

public class SettingsReader {

    private static Vector parseEntries(InputStream in) {
        Vector result = new Vector();
        InputStreamReader reader;
        try {
            reader = new InputStreamReader(in, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            System.out.println(ex + ": " + ex.getMessage());
            ex.printStackTrace();
            throw new IllegalStateException("Failed to read settings file");
        }
        StringBuffer buffer = new StringBuffer();
        // Incremented on '\n' before the check, so a line ended by '\n' reports its 1-based
        // number, but a line ended by '\r' (as in CRLF) or by end of input reports the count of
        // newlines before it.
        int line = 0;
        while (true) {
            int ch;
            try {
                ch = reader.read();
                switch (ch) {
                case '\n':
                    line++;
                    // falls through: a newline, carriage return or the end of input ends the line
                case -1:
                case '\r':
                    // Empty buffers are skipped, so blank lines and the '\n' of a CRLF pair
                    // produce no entry.
                    if (buffer.length() > 0) {
                        String raw = buffer.toString();
                        buffer.setLength(0);
                        // Splits at the first '|': "a|b|c" gives key "a" and value "b|c", and "|x"
                        // gives an empty key.
                        int at = raw
                            .indexOf('|');
                        if (at < 0) {
                            System.err.println("Malformed line #" + line
                                    + ": \"" + raw + "\"");
                        } else {
                            String key = raw
                                    .substring(0, at);
                            String value = raw
                                    .substring((at + 1));
                            result.addElement(new KeyValue(key, value));
                        }
                    }
                    break;
                default:
                    buffer.append((char)ch);
                }
            } catch (IOException e) {
                System.err.println("Failed to parse settings file");
                Streams.closeQuietly(reader);
                throw new IllegalStateException();
            }
            // Checked after the switch so that the final unterminated line is still flushed by the
            // -1 case.
            if (ch == -1) {
                break;
            }
        }
        Streams.closeQuietly(reader);
        return result;
    }

    private static Hashtable parseMap(InputStream in) {
        Hashtable result = new Hashtable();
        InputStreamReader reader;
        try {
            reader = new InputStreamReader(in, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            System.out.println(ex + ": " + ex.getMessage());
            ex.printStackTrace();
            throw new IllegalStateException("Failed to read settings file");
        }
        StringBuffer buffer = new StringBuffer();
        int line = 0;
        while (true) {
            int ch;
            try {
                ch = reader.read();
                switch (ch) {
                case '\n':
                    line++;
                    // falls through: a newline, carriage return or the end of input ends the line
                case -1:
                case '\r':
                    if (buffer.length() > 0) {
                        String raw = buffer.toString();
                        buffer.setLength(0);
                        int at = raw
                            .indexOf('|');
                        if (at < 0) {
                            System.err.println("Malformed line #" + line
                                    + ": \"" + raw + "\"");
                        } else {
                            String key = raw
                                    .substring(0, at);
                            String value = raw
                                    .substring((at + 1));
                            // put replaces any earlier value for the same key, so the last line
                            // wins.
                            result.put(key, value);
                        }
                    }
                    break;
                default:
                    buffer.append((char)ch);
                }
            } catch (IOException e) {
                System.err.println("Failed to parse settings file");
                Streams.closeQuietly(reader);
                throw new IllegalStateException();
            }
            if (ch == -1) {
                break;
            }
        }
        Streams.closeQuietly(reader);
        return result;
    }

    public static Hashtable loadMap(String fileName) {
        // getResourceAsStream resolves fileName relative to this class's package unless it starts
        // with '/'.
        return parseMap(SettingsReader.class.getResourceAsStream(fileName));
    }

    public static Vector loadEntries(String fileName) {
        return parseEntries(SettingsReader.class.getResourceAsStream(fileName));
    }

}
