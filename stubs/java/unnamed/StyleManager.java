// Stand-in for the UI toolkit's style manager (UIManager role): styles by UIID from theme props.
package unnamed;

import java.util.Hashtable;
import javax.microedition.lcdui.Font;

public class StyleManager {
    private static StyleManager instance = new StyleManager();
    private Hashtable props = new Hashtable();
    private Hashtable styles = new Hashtable();

    public static StyleManager getInstance() {
        return instance;
    }

    /** Adds theme props: keys "UIID.attr" (fg, bg, pad, margin, border, bottom, font, align). */
    public void addThemeProps(Hashtable theme) {
        if (theme == null) {
            return;
        }
        java.util.Enumeration e = theme.keys();
        while (e.hasMoreElements()) {
            Object k = e.nextElement();
            props.put(k, theme.get(k));
        }
        styles.clear();
    }

    /** Returns a copy of the style of this UIID. */
    public Style getStyle(String uiid) {
        Style s = (Style) styles.get(uiid == null ? "" : uiid);
        if (s == null) {
            s = build(uiid);
            styles.put(uiid == null ? "" : uiid, s);
        }
        return s.copy();
    }

    public void putStyle(String uiid, Style style) {
        styles.put(uiid, style.copy());
    }

    private Style build(String id) {
        Style s = new Style();
        String v;
        if ((v = prop(id, "fg")) != null) {
            s.fg = Integer.parseInt(v, 16);
        }
        if ((v = prop(id, "bg")) != null) {
            s.bg = Integer.parseInt(v, 16);
            s.opaque = true;
        }
        if ((v = prop(id, "pad")) != null) {
            s.padding = sides(v);
        }
        if ((v = prop(id, "margin")) != null) {
            s.margin = sides(v);
        }
        if ((v = prop(id, "border")) != null) {
            s.border = new BorderStyle(1, Integer.parseInt(v, 16), false);
        }
        if ((v = prop(id, "bottom")) != null) {
            s.border = new BorderStyle(1, Integer.parseInt(v, 16), true);
        }
        if ((v = prop(id, "font")) != null) {
            s.fontSize = v.indexOf("large") >= 0 ? Font.SIZE_LARGE : v.indexOf("medium") >= 0 ? Font.SIZE_MEDIUM : Font.SIZE_SMALL;
            s.fontStyle = v.indexOf("bold") >= 0 ? Font.STYLE_BOLD : Font.STYLE_PLAIN;
        }
        if ((v = prop(id, "align")) != null) {
            s.align = v.equals("center") ? 4 : v.equals("right") ? 3 : 1;
        }
        return s;
    }

    private String prop(String id, String attr) {
        String v = id == null ? null : (String) props.get(id + "." + attr);
        return v != null ? v : (String) props.get("*." + attr);
    }

    /** "n" or "top,left,bottom,right". */
    private static int[] sides(String v) {
        int[] r = new int[4];
        int p = 0;
        for (int i = 0; i < 4; i++) {
            int comma = v.indexOf(',', p);
            if (comma < 0 && i == 0) {
                int n = Integer.parseInt(v);
                return new int[] {n, n, n, n};
            }
            r[i] = Integer.parseInt(comma < 0 ? v.substring(p) : v.substring(p, comma));
            p = comma + 1;
        }
        return r;
    }
}
