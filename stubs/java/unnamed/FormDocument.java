// Stand-in for the UI toolkit's resource file (Resources role), read from a plain-text file:
//   # comment                       blank lines and lines starting with # are skipped
//   theme <Name>                    starts a theme; the "style" lines below belong to it
//   style <UIID> attr=value ...     attrs: fg, bg (hex rgb), pad, margin ("n" or "t,l,b,r"), border,
//                                   bottom (hex colour of a 1 px box / bottom line), font (small|medium|large[-bold]),
//                                   align (left|center|right)
//   l10n <Bundle> <locale>          starts a table; the unindented KEY=value lines below belong to it
//   image <Name> <path>             a named image in the jar
//   root <Name> <Type> [prop=value ...]          starts a named tree (Form, Dialog or Container ...)
//     <Type> <Name> [prop=value ...]             children, two spaces deeper per level
// Types: Form, Dialog, Container, Label, Button, RadioButton, CheckBox, TextArea, TextField, ComboBox,
// EmbeddedContainer, HTMLComponent. Props: uiid, text, icon (image name), hint, editable (true),
// layout (y, x, flow, flowcenter, layered, table:<rows>:<cols>), cell (<row>,<col> in a table), width
// (percent in a table), embed (root name, for EmbeddedContainer), items (a|b|c). Values with spaces are quoted.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class FormDocument {
    private Vector themeNames = new Vector();
    private Hashtable themes = new Hashtable();
    private Hashtable bundles = new Hashtable();
    private Hashtable images = new Hashtable();
    private Hashtable roots = new Hashtable();

    /** A node of a named tree. */
    static class Node {
        String type;
        String name;
        Hashtable props = new Hashtable();
        Vector children = new Vector();

        String get(String key) {
            return (String) props.get(key);
        }
    }

    public static FormDocument load(String path) throws IOException {
        InputStream in = FormDocument.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("not found: " + path);
        }
        FormDocument doc = new FormDocument();
        try {
            InputStreamReader r = new InputStreamReader(in, "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            Object[] state = new Object[3];
            Vector stack = new Vector();
            while ((c = r.read()) != -1) {
                if (c == '\n') {
                    doc.parseLine(line.toString(), state, stack);
                    line.setLength(0);
                } else if (c != '\r') {
                    line.append((char) c);
                }
            }
            doc.parseLine(line.toString(), state, stack);
        } finally {
            in.close();
        }
        return doc;
    }

    /** state: [0] current theme table, [1] current l10n table. */
    private void parseLine(String line, Object[] state, Vector stack) {
        String trimmed = line.trim();
        if (trimmed.length() == 0 || trimmed.charAt(0) == '#') {
            return;
        }
        int depth = 0;
        while (line.charAt(depth) == ' ') {
            depth++;
        }
        Vector tok = tokens(trimmed);
        String keyword = (String) tok.elementAt(0);
        if (depth > 0) {
            Node node = node(tok, 0);
            int level = depth / 2;
            while (stack.size() > level) {
                stack.removeElementAt(stack.size() - 1);
            }
            ((Node) stack.lastElement()).children.addElement(node);
            stack.addElement(node);
        } else if (keyword.equals("theme")) {
            Hashtable theme = new Hashtable();
            themeNames.addElement(tok.elementAt(1));
            themes.put(tok.elementAt(1), theme);
            state[0] = theme;
        } else if (keyword.equals("style")) {
            for (int i = 2; i < tok.size(); i++) {
                String p = (String) tok.elementAt(i);
                int eq = p.indexOf('=');
                ((Hashtable) state[0]).put(tok.elementAt(1) + "." + p.substring(0, eq), p.substring(eq + 1));
            }
        } else if (keyword.equals("l10n")) {
            Hashtable bundle = (Hashtable) bundles.get(tok.elementAt(1));
            if (bundle == null) {
                bundle = new Hashtable();
                bundles.put(tok.elementAt(1), bundle);
            }
            Hashtable table = new Hashtable();
            bundle.put(tok.elementAt(2), table);
            state[1] = table;
        } else if (keyword.equals("image")) {
            images.put(tok.elementAt(1), tok.elementAt(2));
        } else if (keyword.equals("root")) {
            Node node = node(tok, 1);
            roots.put(node.name, node);
            stack.removeAllElements();
            stack.addElement(node);
        } else {
            int eq = trimmed.indexOf('=');
            ((Hashtable) state[1]).put(trimmed.substring(0, eq).trim(), trimmed.substring(eq + 1).trim());
        }
    }

    private static Node node(Vector tok, int start) {
        Node n = new Node();
        if (start == 1) {
            n.name = (String) tok.elementAt(1);
            n.type = (String) tok.elementAt(2);
        } else {
            n.type = (String) tok.elementAt(0);
            n.name = (String) tok.elementAt(1);
        }
        for (int i = start + 2; i < tok.size(); i++) {
            String p = (String) tok.elementAt(i);
            int eq = p.indexOf('=');
            n.props.put(p.substring(0, eq), p.substring(eq + 1));
        }
        return n;
    }

    /** Splits on spaces; a double-quoted part keeps its spaces (quotes dropped). */
    private static Vector tokens(String s) {
        Vector r = new Vector();
        StringBuffer b = new StringBuffer();
        boolean quoted = false;
        for (int i = 0; i <= s.length(); i++) {
            char c = i < s.length() ? s.charAt(i) : ' ';
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ' ' && !quoted) {
                if (b.length() > 0) {
                    r.addElement(b.toString());
                    b.setLength(0);
                }
            } else {
                b.append(c);
            }
        }
        return r;
    }

    /** Theme names. */
    public String[] getThemeNames() {
        String[] r = new String[themeNames.size()];
        themeNames.copyInto(r);
        return r;
    }

    /** Theme props ("UIID.attr" to value). */
    public Hashtable getTheme(String theme) {
        return (Hashtable) themes.get(theme);
    }

    public boolean hasLocale(String bundle) {
        return bundles.containsKey(bundle);
    }

    public Enumeration getLocaleValues(String bundle) {
        return ((Hashtable) bundles.get(bundle)).keys();
    }

    public Hashtable getTable(String bundle, String locale) {
        return (Hashtable) ((Hashtable) bundles.get(bundle)).get(locale);
    }

    String getImagePath(String name) {
        return (String) images.get(name);
    }

    Node getRoot(String name) {
        return (Node) roots.get(name);
    }
}
