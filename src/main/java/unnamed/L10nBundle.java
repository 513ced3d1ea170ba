/*
 * Loads "key|value" text resources for one language into a table and serves lookups by key. The
 * language comes from the shared ApiClient.settings, with English as the fallback file. On first
 * start, the first bundle built picks and stores a locale from the device language. A key that is
 * missing from the table throws instead of returning null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**.
 * Simplest possible {@code ResourceBundle} implementation that does not support
 * string formatting and that loads string files as Java resources.
 */
public class L10nBundle
{
    private final String basePath;
    private final Hashtable strings;
    /**
     * Static and shared by every bundle. It starts as the device locale's first two letters,
     * upper-cased, and each constructor overwrites it.
     */
    private static String language;

    static
    {
        // Two-letter language code of the device locale
        language = System.getProperty("microedition.locale").substring(0, 2).toUpperCase();
    }

    public L10nBundle(String basePath)
    {
        strings = new Hashtable();
// FIRST START
        if (ApiClient.settings.isFirstStart()) 
        {
            // Only es, pt, ru and en are kept. For example, a device locale starting with "de"
            // stores "en", and one starting with "pt" stores "pt". This runs once, because the
            // first-start flag is cleared right after.
            if (language.toLowerCase().equalsIgnoreCase("es") ||
                language.toLowerCase().equalsIgnoreCase("pt") ||
                language.toLowerCase().equalsIgnoreCase("ru")||
                language.toLowerCase().equalsIgnoreCase("en") )
            {
                ApiClient.settings.setLocale(language.toLowerCase());
            }
            else
            {
                ApiClient.settings.setLocale("en");
            }    
            ApiClient.settings.setFirstStart(false);            
        }       
// END FIRST START 
        language = ApiClient.settings.getLocale();
        // Price bundles are keyed by the stored country code rather than by the locale.
        if (basePath.equals("/priceLocale"))
        {
            language = ApiClient.settings.getCountryCode();
        }

        // Strip trailing '/'
        if (basePath.endsWith("/"))
        {
            basePath = basePath.substring(0, basePath.length() - 1);
        }
        this.basePath = basePath;

        // For example, base path "/text" with locale "ru" opens "/text/strings_ru.txt". The
        // English fallback opens "strings_en.txt" because the code is lower-cased.
        InputStream stream = openLanguageStream(language);
        if (stream == null )
        {
            stream = openLanguageStream("EN");
        }
        if (stream == null)
        {
            String message = "No language files in " + basePath + " (" + language + ", " + "EN" + ')';
            throw new IllegalStateException(message);
        }
        try
        {
            loadStrings(stream);
        }
        finally
        {
            // Close the stream even when an unchecked exception is thrown
            try
            {
                stream.close();
            }
            catch (IOException e)
            {
                System.err.println("Error while closing the stream: " + e + ": " + e.getMessage());
            }
        }
    }

    private void loadStrings(InputStream stream)
    {
        InputStreamReader reader;
        try
        {
            reader = new InputStreamReader(stream, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            System.out.println(e + ": " + e.getMessage());
            e.printStackTrace();
            throw new IllegalStateException("Failed to read language file");
        }

        StringBuffer line = new StringBuffer();
        try
        {
            int lineCount = 0;
            while (true)
            {
                int ch = reader.read();
                switch (ch)
                {
                    // Falls through on purpose, so a newline, a carriage return and end of stream
                    // all flush the pending line the same way.
                    case '\n':
                        lineCount++;
                    case -1:
                    case '\r':
                        // Empty lines are skipped, so a "\r\n" pair flushes only once.
                        if (line.length() > 0)
                        {
                            String frag = line.toString();
                            line.setLength(0);

                            // The split is at the first '|', so a value may itself contain '|'. A
                            // repeated key replaces the earlier value, and a line with no '|' is
                            // logged and skipped.
                            int sepIndex = frag.indexOf('|');
                            if (sepIndex < 0)
                            {
                                System.err.println("Malformed line #" + lineCount + ": \"" + frag + '"');
                            }
                            else
                            {
                                String key = frag.substring(0, sepIndex);
                                String value = frag.substring(sepIndex + 1);
                                strings.put(key, value);
                            }
                        }
                        break;
                    default:
                        line.append((char) ch);
                        break;
                }

                // The loop ends only after the end-of-stream case has flushed a last line that has
                // no line ending.
                if (ch == -1)
                {
                    break;
                }
            }
        }
        catch (IOException e)
        {
            System.err.println("Failed to parse language file");
            throw new IllegalStateException();
        }
    }

    private InputStream openLanguageStream(String langCode)
    {
        String path = basePath + "/strings_" + langCode.toLowerCase() + ".txt";
        
        InputStream stream = L10nBundle.class.getResourceAsStream(path);

        if (stream == null)
        {
            System.out.println("Could not open resource: " + path);
        }

        return stream;
    }

    public final String getString(String key)
    {
        // There is no fallback to the key or to English; a missing key throws
        // IllegalStateException.
        String result = (String) strings.get(key);
        if (result == null)
        {
            System.err.println("Failed to get L10n text for \"" + key + '"');
            throw new IllegalStateException();
        }

        return result;
    }
}
