/*
 * Loads a table of UI texts from a bundled resource chosen by the device locale, falling back to
 * English, and serves them by key. The language code is fixed once per class load. Each instance
 * reads its whole file in the constructor, so lookups are plain table reads. A missing key throws
 * instead of returning null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public class LocalizedStrings {
    /**
     * Upper-case two-letter code; e.g. a locale of "en-US" gives "EN".
     */
    private static final String language;
    private static Class resourceClass;
    private final Hashtable strings;
    private final String basePath;

    static {
        // Requires the property to be set and at least two characters long; otherwise class
        // initialization fails.
        String code = System.getProperty("microedition.locale");
        code = code.substring(0, 2);
        code = code.toUpperCase();
        language = code;
    }

    public LocalizedStrings(String basePath) {
        this.strings = new Hashtable();
        this.basePath = basePath;
        InputStream stream;
        stream = this.openStream(language);
        // The locale's file is tried first and the English one only if it is absent; with neither,
        // the constructor throws.
        if (stream == null) {
            stream = this.openStream("EN");
        }
        if (stream == null) {
            throw new IllegalStateException("Cannot find a suitable language file");
        }
        try {
            this.load(stream);
        } finally {
            try {
                stream.close();
            } catch (IOException exc) {
                System.err.println("Error while closing the stream: " + exc + ": " + exc.getMessage());
            }
        }
    }

    public final String get(String name) {
        String text;
        text = (String) this.strings.get(name);
        if (text == null) {
            System.err.println("Failed to get L10n text for \"" + name + "\"");
            throw new IllegalStateException();
        }
        return text;
    }

    /**
     * Passes the two-character sequence backslash-n and a real line feed to HttpHelper.replaceAll,
     * so one-line entries can carry line breaks.
     */
    public final String getMultiline(String name) {
        String result;
        result = this.get(name);
        result = HttpHelper.replaceAll(result, "\\n", "\n");
        return result;
    }

    /**
     * Builds basePath + "/strings_" + lower-cased code + ".txt" and opens it as a class resource;
     * e.g. base "/text" and "EN" give "/text/strings_en.txt". Null means not found.
     */
    private InputStream openStream(String language) {
        InputStream stream;
        String fileName = this.basePath + "/strings_" + language.toLowerCase() + ".txt";
        // The class object is looked up once and cached in a static field.
        stream = ((resourceClass != null) ? resourceClass : (resourceClass = loadClass("unnamed.LocalizedStrings"))).getResourceAsStream(fileName);
        if (stream == null) {
            System.out.println("Could not open resource: " + fileName);
        }
        return stream;
    }

    // Lines have the form "key|text"
    private void load(InputStream stream) {
        InputStreamReader reader;
        try {
            reader = new InputStreamReader(stream, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            System.out.println("" + uee + ": " + uee.getMessage());
            uee.printStackTrace();
            throw new IllegalStateException("Failed to read language file");
        }
        final StringBuffer buffer = new StringBuffer();
        int lineNo = 0;
        try {
            int c;
            // Reads one character at a time. Carriage return, line feed and end of stream each end
            // a line, and empty lines are skipped, so CRLF endings and a final line without a
            // newline both work.
            do {
                c = reader.read();
                switch (c) {
                    case '\n': {
                        ++lineNo;
                    }
                    // falls through: a line feed also ends the current line
                    case -1:
                    case '\r': {
                        if (buffer.length() > 0) {
                            final String line = buffer.toString();
                            buffer.setLength(0);
                            // Splits at the first '|' (code 124), so the text may itself contain
                            // '|'; e.g. "title|A|B" maps "title" to "A|B". A later line with the
                            // same key overwrites an earlier one.
                            final int i = line.indexOf(124);
                            if (i < 0) {
                                // A line without a separator is logged and skipped, not treated as
                                // fatal.
                                System.err.println("Malformed line #" + lineNo + ": \"" + line + "\"");
                                break;
                            }
                            final String key = line.substring(0, i);
                            final String text = line.substring(i + 1);
                            this.strings.put(key, text);
                            break;
                        } else {
                            break;
                        }
                    }
                    default: {
                        buffer.append((char) c);
                        break;
                    }
                }
            } while (c != -1);
        } catch (IOException exc) {
            System.err.println("Failed to parse language file");
            throw new IllegalStateException();
        }
    }

    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
}
