/*
 * Translates the text of a component tree using a locale table from a FormDocument. The
 * constructor picks the Default bundle and the first two letters of microedition.locale,
 * lower-cased, falling back to "en". It throws IllegalStateException when the bundle or both
 * locales are missing. accept walks containers recursively and replaces label text, caption text
 * and caption subtitles with their translations, leaving strings without an entry unchanged.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class Localizer implements ComponentConsumer {

    private Hashtable strings;

    public Localizer(FormDocument document) {
        String bundleName = "Default";
        if (!document.hasLocale(bundleName)) {
            String message = "Unknown L10n name: " + bundleName;
            System.err.println(message);
            throw new IllegalStateException(message);
        }
        String systemLocale = System.getProperty("microedition.locale");
        // A locale such as "de-DE" gives "de"; the property must be non-null and at least two
        // characters long.
        String chosenLocale = systemLocale.substring(0, 2).toLowerCase();
        if (!containsValue(document
            .getLocaleValues(bundleName), chosenLocale)) {
            chosenLocale = "en";
            if (!containsValue(document
                .getLocaleValues(bundleName), chosenLocale)) {
                String message = "No known locales!";
                System.err.println(message);
                throw new IllegalStateException(message);
            }
        }
        strings = document.getTable(bundleName, chosenLocale);
    }

    private String translate(String original) {
        if (original == null) {
            return original;
        }
        // strings maps original text to translated text for the chosen locale.
        String translated = (String)strings.get(original);
        if (translated == null) {
            return original;
        }
        return translated;
    }

    public final void accept(UiComponent component) {
        if (component == null) {
            return;
        }
        if (component instanceof Label) {
            Label label = (Label)component;
            String text = label.getText();
            String t = translate(text);
            // translate returns the same reference when no entry exists, so an identity comparison
            // detects a real translation and avoids needless setText calls.
            if (text != t) {
                label.setText(t);
                label.invalidate();
            }
            component.invalidate();
        } else if (component instanceof Caption) {
            Caption caption = (Caption)component;
            String text = caption.getText();
            String t = translate(text);
            if (text != t) {
                caption.setText(t);
            }
            text = caption.getSubtitle();
            t = translate(text);
            if (text != t) {
                caption.setSubtitle(t);
            }
        } else if (component instanceof Container) {
            Container container = (Container)component;
            for (int i = 0; i < container.getChildCount(); i++) {
                accept(container.getChild(i));
            }
        }
    }

    private static boolean containsValue(Enumeration enumeration, Object value) {
        while (enumeration.hasMoreElements()) {
            Object element = enumeration.nextElement();
            // Null-safe match: a null value matches only a null element.
            boolean found = ((value != null) ? value
                .equals(element) : (element == null));
            if (found) {
                return true;
            }
        }
        return false;
    }

}
