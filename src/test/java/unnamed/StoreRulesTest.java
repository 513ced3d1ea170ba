/*
 * These tests check store-side rules by calling classes of the running MIDlet directly rather than
 * through taps. They cover startup JSON parsing into ParseResult and the shared
 * SubscriptionSettings, history kept by NavigationControls, configured settings and localized text
 * lookup, and files stored through RecordStoreFiles. The app is started once with version 1.1.0
 * and left on the live home page. Because the tests read and write the very settings object the
 * app uses, each subscription check first sets the state it asserts, and the locale change is
 * undone at the end of its test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static unnamed.EmulatorHarness.*;

import com.am.ashamidlet.Settings;
import org.junit.BeforeClass;
import org.junit.Test;

/** Rules of the store side, checked inside the running MIDlet: page parsing, history, text resources. */
public class StoreRulesTest {
    /**
     * Holds the object ApiClient.settings referred to at startup, so writes through s are visible
     * to the running app and the reverse.
     */
    private static SubscriptionSettings s;

    @BeforeClass
    public static void startApp() throws Exception {
        start(false, "1.1.0");
        waitForLiveHome();
        s = ApiClient.settings;
    }

    /**
     * Wraps the text in a JsonObject and hands it to parseStartup. A JsonException from either
     * step propagates, and the rejection checks rely on that.
     */
    private static ParseResult parse(String page) throws JsonException {
        return ApiClient.parseStartup(new JsonObject(page));
    }

    /**
     * Builds a page with a one-entry subscriptions array; for example, subs("multi", 3) gives
     * {"subscriptions":[{"subscription":"multi","days_left":3}]}.
     */
    private static String subs(String kind, int days) {
        return "{\"subscriptions\":[{\"subscription\":\"" + kind + "\",\"days_left\":" + days + "}]}";
    }

    @Test
    public void parseStartupDefaultsAndUpdate() throws Exception {
        // These values are set away from the defaults first, so the assertions below prove that
        // the parse reset them.
        s.setDays(4);
        s.setSubscribed(true);
        // A page with only a null update shows the defaults: a back button, the title
        // "Storefront", no nodes and no subscription.
        ParseResult r = parse("{\"update\":null}");
        assertTrue("back button by default", r.hasBackButton());
        assertEquals("Storefront", r.getTitle());
        assertNull(r.getUpdate());
        assertEquals(0, r.getNodes().size());
        assertNull(r.getSubscription());
        assertFalse("no subscriptions key resets the stored subscription", s.isSubscribed());
        assertEquals(0, s.getDays());
        r = parse("{\"showBackButton\":false,\"title\":\"T\",\"update\":{\"applicationVersion\":\"2.0\",\"jadUrl\":\"http://h/a.jad\"}}");
        assertFalse(r.hasBackButton());
        assertEquals("T", r.getTitle());
        assertEquals("2.0", r.getUpdate().getTitle());
        assertEquals("http://h/a.jad", r.getUpdate().getUrl());
        // Starting from "en", two pages follow; the first code they carry is adopted and the
        // second is ignored.
        s.setCountryCode("en");
        parse("{\"countryCode\":\"de\"}");
        parse("{\"countryCode\":\"fr\"}");
        assertEquals("only the first country code is adopted", "de", s.getCountryCode());
    }

    @Test
    public void parseStartupSubscriptionKinds() throws Exception {
        // "multi" with 3 days returns code 3 and also stores subscribed, 3 days and type "multi";
        // the next assertion checks all three.
        assertEquals(3, parse(subs("multi", 3)).getSubscription().getCode());
        assertTrue(s.isSubscribed() && s.getDays() == 3 && s.getType().equals("multi"));
        // The returned code alone does not show what was stored, so each parse here is followed by
        // checks on s itself.
        assertEquals("no_subs keeps the stored state", 3, parse(subs("no_subs", 0)).getSubscription().getCode());
        assertTrue(s.isSubscribed());
        assertEquals(9, parse(subs("gold", 9)).getSubscription().getCode());
        assertEquals("an unknown kind stores nothing", 3, s.getDays());
        // "multi" with 0 days left is what clears the subscribed flag, unlike "no_subs" above.
        parse(subs("multi", 0));
        assertFalse(s.isSubscribed());
        // An empty array is rejected with JsonException, rather than read as "no subscription".
        try {
            parse("{\"subscriptions\":[]}");
            fail("an empty subscriptions array is an error");
        } catch (JsonException expected) {
        }
    }

    @Test
    public void parseStartupBlocksAndUnknownTypes() throws Exception {
        // A data link to a details page, reused wherever a block needs a link.
        String link = "{\"type\":\"data\",\"data\":{\"page\":\"details\",\"appid\":\"1\"}}";
        // One block of each of seven types. Only top-level nodes are counted, so the text inside
        // the tab does not make the total eight.
        String feed = "[{\"type\":\"search\"},{\"type\":\"text\",\"text\":\"t\"},"
                + "{\"type\":\"link\",\"title\":\"L\",\"style\":\"more\",\"link\":" + link + "},"
                + "{\"type\":\"appList\",\"list\":[{\"iconUrl\":\"http://h/i.png\",\"title\":\"A\",\"link\":" + link + "}]},"
                + "{\"type\":\"rating\",\"active\":true,\"startValue\":3},"
                + "{\"type\":\"tabs\",\"tabs\":[{\"title\":\"X\",\"feed\":[{\"type\":\"text\",\"text\":\"in tab\"}]}]},"
                + "{\"type\":\"selector\",\"items\":[{\"title\":\"S\",\"link\":" + link + ",\"subitems\":[]}]}]";
        assertEquals(7, parse("{\"feed\":" + feed + "}").getNodes().size());
        // Each feed is bad in one way: the block type video, the link style blink, and the link
        // type ftp, once in a link block and once in a selector item.
        String[] bad = {"[{\"type\":\"video\"}]", "[{\"type\":\"link\",\"title\":\"L\",\"style\":\"blink\",\"link\":" + link + "}]",
            "[{\"type\":\"link\",\"title\":\"L\",\"style\":\"link\",\"link\":{\"type\":\"ftp\"}}]",
            "[{\"type\":\"selector\",\"items\":[{\"title\":\"S\",\"link\":{\"type\":\"ftp\"},\"subitems\":[]}]}]"};
        for (String f : bad) {
            try {
                parse("{\"feed\":" + f + "}");
                fail("accepted " + f);
            } catch (JsonException expected) {
            }
        }
    }

    @Test
    public void historyKeepsPagesWithBackButtonsOnlyWithoutDuplicates() throws Exception {
        // The navigation comes from the header's ViewController attribute, so the test drives the
        // same history the UI uses.
        final NavigationControls nav = ((BaseController) find("HeadContainer").getAttribute("ViewController")).getNavigation();
        onUi(() -> { nav.showCategories(); return null; });
        waitForTitle("MENU");
        // Settings is shown twice and then a loading dialog. After the dialog closes, settings
        // must still be on screen.
        onUi(() -> { nav.showSettings(); nav.showSettings(); nav.showDialog("loading", ""); return null; });
        waitUntil("settings under the loading dialog", 5000, () -> dialog() != null);
        closeDialog();
        assertTrue(find("SettingsContainer") != null);
        onUi(() -> { nav.showDialog("promo", ""); return null; });
        waitUntil("promo dialog", 5000, () -> dialog() != null);
        closeDialog();
        // One back from settings reaching MENU shows that the repeated showSettings and both
        // dialogs added no history entries.
        onUi(() -> { nav.navigateBack(); return null; });
        waitForTitle("MENU");
        onUi(() -> { nav.showAbout(); return null; });
        waitUntil("about", 5000, () -> find("AboutContainer") != null);
        onUi(() -> { nav.navigateBack(); return null; });
        waitForTitle("MENU");
        // Back from MENU reaches the live home page. Back from home must leave home showing; the
        // 500 ms sleep gives a wrong navigation time to happen before the check.
        onUi(() -> { nav.navigateBack(); return null; });
        waitForLiveHome();
        onUi(() -> { nav.navigateBack(); return null; });
        Thread.sleep(500);
        waitForLiveHome();
    }

    @Test
    public void settingsAndTextBundlesAreRead() throws Exception {
        // A missing key comes back as the four-letter string "null", which stays distinguishable
        // from the empty value configured for APPSFOUNT_ID.
        assertEquals("http://127.0.0.1:8765/api/index.php", Settings.get("URL_API"));
        assertEquals("", Settings.get("APPSFOUNT_ID"));
        assertEquals("null", Settings.get("NO_SUCH_KEY"));
        assertEquals("OK", new LocalizedStrings("/text/fortumo").get("ok"));
        char[] buf = new char[8];
        // The first read copies all three characters into part of the 8-char buffer. The next
        // read, with the source used up, returns -1.
        StringSourceReader r = new StringSourceReader("abc");
        assertEquals(3, r.read(buf, 0, 8));
        assertEquals("end of the source", -1, r.read(buf, 0, 8));
        // The locale is saved and restored because s is the app's live settings; otherwise the app
        // would keep "de".
        String locale = s.getLocale();
        s.setLocale("de");
        assertEquals("a locale without its file falls back to English", "UPDATE", new L10nBundle("/text").getString("UPDATE"));
        s.setLocale(locale);
        // An unknown text key throws IllegalStateException instead of giving null.
        try {
            new L10nBundle("/text").getString("no such text");
            fail("a missing text is an error");
        } catch (IllegalStateException expected) {
        }
        try {
            new LocalizedStrings("/nowhere");
            fail("no language file");
        } catch (IllegalStateException expected) {
        }
    }

    /** Each new RecordStoreFiles reloads the FAT, as a restart does, between files written and dropped; a rewrite over 25 chunks replaces all 26 old ones. */
    @Test
    public void recordFilesKeepTheirOwnContentsAcrossRestartsAndRewrites() throws Exception {
        // The padding files are written with 0 KB, so they take IDs but hold no data.
        RecordStoreFiles padding = new RecordStoreFiles();
        for (int i = 0; i < 20; i++) { // takes the IDs the MIDlet's own instance may still give to icons it caches
            write(padding, "padding" + i, 0, 0);
        }
        // Each round uses a fresh instance and writes a file, drops it and writes another. The
        // kept file may reuse the space the dropped one freed, yet it must read back only its own
        // bytes.
        for (int i = 0; i < 300; i++) {
            RecordStoreFiles files = new RecordStoreFiles();
            write(files, "dropped" + i, 1, i);
            files.remove("dropped" + i);
            write(files, "kept" + i, 1, i);
        }
        RecordStoreFiles files = new RecordStoreFiles();
        for (int i = 0; i < 300; i++) {
            // The expected text uses the signed byte, as read does; for i = 200, (byte) 200 is
            // -56, so the expected text is "1024/-56".
            assertEquals("kept" + i, 1024 + "/" + (byte) i, read(files, "kept" + i));
        }
        // 26 * 32 KB of value 1 is written, then 25 * 32 KB of value 2. "819200/2" (25 * 32768
        // bytes, all 2) shows that neither the length nor any byte of the longer first write
        // survived.
        write(files, "big", 26 * 32, 1);
        write(files, "big", 25 * 32, 2);
        assertEquals(25 * 32768 + "/2", read(files, "big"));
    }

    /**
     * Writes kilobytes blocks of 1024 bytes, each filled with (byte) value. A count of 0 still
     * creates the file, empty.
     */
    private static void write(RecordStoreFiles files, String key, int kilobytes, int value) throws Exception {
        java.io.OutputStream out = files.createOutputStream(key);
        byte[] b = new byte[1024];
        java.util.Arrays.fill(b, (byte) value);
        for (int i = 0; i < kilobytes; i++) {
            out.write(b);
        }
        out.close();
    }

    /** Length and, when every byte is the same, that byte. */
    private static String read(RecordStoreFiles files, String key) throws Exception {
        byte[] b = Streams.readAll(files.openInput(key));
        // Compares every byte with the first; one difference gives "<length>/mixed".
        for (int i = 1; i < b.length; i++) {
            if (b[i] != b[0]) {
                return b.length + "/mixed";
            }
        }
        // An empty file gives "0/", because there is no first byte to append.
        return b.length + "/" + (b.length > 0 ? b[0] : "");
    }
}
