/*
 * These four tests run in name order against one MIDlet session that startApp opens once, so each
 * test starts from the screen, history and server state the previous test left. Running one test
 * alone, or in another order, breaks it. The tests drive the app through the harness by tapping
 * and typing on named components. They then wait, with timeouts, for shown texts, for dialogs, or
 * for the URLs the app passed to the platform, recorded in platformRequests().
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.EmulatorHarness.*;

import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Start with the store unreachable, then the live home page and the update notice (app 1.0.0, store 1.1.0). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartJobsTest {
    @BeforeClass
    public static void startApp() throws Exception {
        // The local server is not started here, so the first test sees only what the MIDlet
        // bundles; b_ is the first point at which the store answers.
        startMidlet(false, null);
    }

    @Test
    public void a_startShowsBundledHomeWithHeader() throws Exception {
        // Passes once the bundled trial home text appears, within 10 s.
        waitForText(bundledText("/json/home-trial.txt"), 10000);
        assertTrue(texts(), texts().contains("Popular"));
        assertNotNull("menu icon", ((Label) headerLeft()).getIcon());
        assertNotNull("logo", ((Label) find("LogoButton")).getIcon());
        assertNotNull("gift", ((Label) find("SubscribeButton")).getIcon());
    }

    @Test
    public void b_liveHomeFollowsFromTheStoreApi() throws Exception {
        // Port 8765 matches the host in every JAD URL the later tests wait for. The logo tap then
        // reloads the home page from the now reachable API.
        LocalServer.start(8765);
        tap("LogoButton");
        waitForLiveHome();
        assertFalse(texts(), texts().contains(bundledText("/json/home-trial.txt")));
    }

    @Test
    public void c_updateNoticeShownOnceAndUpdateButtonsOpenJad() throws Exception {
        type("QueryField", "chess");
        tap("SearchButton");
        // The notice must carry the store's version, 1.1.0. Tapping OK must hand the store JAD URL
        // to the platform, and then the dialog must close so the chess results can show.
        waitUntil("update notice", 10000, () -> dialog() != null && texts().contains("1.1.0"));
        tap("DialogButtonOK");
        waitUntil("update jad", 5000, () -> platformRequests().contains("http://127.0.0.1:8765/jad/store.jad"));
        waitUntil("results", 10000, () -> dialog() == null && texts().contains("Mini Chess"));
        type("QueryField", "sea");
        tap("SearchButton");
        waitUntil("results", 10000, () -> texts().contains("Sea Battle"));
        // Gives a second notice, if one were raised by this second search, a second to appear
        // before asserting that there is none.
        Thread.sleep(1000);
        assertNull("notice only once", dialog());
        // Clearing the recorded requests keeps the JAD request made from the dialog from
        // satisfying the wait for the UpdateButton request.
        platformRequests().clear();
        tap("UpdateButton");
        waitUntil("update jad", 5000, () -> platformRequests().contains("http://127.0.0.1:8765/jad/store.jad"));
    }

    @Test
    public void d_settingsShowNewVersionAndItsUpdateOpensJad() throws Exception {
        // With history, the header's left button goes back: first to the chess results, then to
        // the live home page. Only on home does it open the menu.
        tap(headerLeft());
        waitUntil("first results", 10000, () -> texts().contains("Mini Chess"));
        tap(headerLeft());
        waitForLiveHome();
        tap(headerLeft());
        waitUntil("menu", 10000, () -> texts().contains("Audiobooks"));
        tapButton("Settings");
        waitUntil("settings", 5000, () -> find("SettingsContainer") != null);
        assertEquals("New version: 1.1.0", text("NewVersionMessage"));
        platformRequests().clear();
        // The lookup is scoped to SettingsContainer so that it taps the settings page's own
        // UpdateButton.
        tap(find(find("SettingsContainer"), "UpdateButton"));
        waitUntil("update jad", 5000, () -> platformRequests().contains("http://127.0.0.1:8765/jad/store.jad"));
    }
}
