/*
 * These tests drive the storefront as a user would: they tap and type on named components, wait
 * with timeouts for titles and texts, and then check what the local server recorded (ratings, stat
 * bodies, accepted promo codes) and which URLs the app passed to the platform. One MIDlet runs the
 * whole class in name order. The @Before step resets only the screen, so server state and app
 * settings such as the language carry over from one test to the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.EmulatorHarness.*;

import java.util.List;

import localserver.LocalServer;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Browsing jobs, run in one MIDlet against the local server; each test starts from the live home page. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StorefrontJobsTest {
    @BeforeClass
    public static void startApp() throws Exception {
        // up to date: no update notice (tested in StartJobsTest) replaces the header's logo
        start(false, "1.1.0");
        // Every test's goHome and first tap assume that the live home page, not the bundled one,
        // is up.
        waitForLiveHome();
    }

    @Before
    public void home() throws Exception {
        goHome();
    }

    @Test
    public void categoryMenuOpensBundledCategoryPages() throws Exception {
        // On home the header's left button opens the category menu.
        tap(headerLeft());
        waitForTitle("MENU");
        tapButton("Games");
        waitForTitle("GAMES");
        assertTrue(texts(), texts().contains("Block Drop"));
        // On a category page the same button goes back to MENU.
        tap(headerLeft());
        waitForTitle("MENU");
        tapButton("Audiobooks");
        waitForTitle("AUDIOBOOKS");
    }

    @Test
    public void topListIsBundledAndItsNextPageComesFromTheApi() throws Exception {
        tap(headerLeft());
        waitForTitle("MENU");
        tapButton("Top Paid");
        waitForTitle("TOP PAID");
        // The bundled Top Paid page holds exactly three rows, so the server's next page starts at
        // the fourth app.
        assertEquals(3, findAll("ShortAppInfoBlock").size());
        tapButton("More");
        // the server pages from offset 3: the fourth paid app by downloads opens the list
        waitUntil("next page", 10000, () -> title().contains("TOP PAID") && rowIndexes().startsWith("4"));
    }

    @Test
    public void appRowShowsFetchedIconAndOpensDetails() throws Exception {
        // The row is found by its app name on the home page.
        UiComponent row = findRow("Desert Rally");
        waitUntil("icon", 10000, () -> ((Label) find(row, "ImageLabel")).getIcon() != null);
        assertEquals("the server's 48 px icon", 48, ((Label) find(row, "ImageLabel")).getIcon().getWidth());
        // The cache key is "img" plus the hex of the icon URL's String.hashCode(); it must match
        // the key the image download stored under.
        String key = "img" + Integer.toHexString("http://127.0.0.1:8765/img/icon/102.png".hashCode());
        assertTrue("icon cached", IoImplementation.getInstance().contains(key));
        // Even without a label to fill, create must return a download.
        assertNotNull("no label: loaded for an event", ImageDownloadService.create("http://127.0.0.1:8765/img/icon/102.png", null, key, null));
        tap(find(row, "AppButton"));
        waitUntil("details", 10000, () -> find("FullAppInfoBlock") != null);
        assertEquals("Desert Rally", text("NameTextArea"));
    }

    @Test
    public void searchSendsQueryAndShowsResults() throws Exception {
        type("QueryField", "chess");
        tap("SearchButton");
        // The wait also requires no BannerContainer, so a page still carrying a banner does not
        // count as the results.
        waitUntil("results", 10000, () -> texts().contains("Mini Chess") && find("BannerContainer") == null);
        // The absence of Block Drop shows the list is filtered by the query, not just a listing
        // that happens to include Mini Chess.
        assertFalse(texts().contains("Block Drop"));
    }

    @Test
    public void detailsShowInfoDescriptionMoreAndRating() throws Exception {
        openDetails("Block Drop");
        String shown = texts();
        assertTrue(shown, shown.contains("Pixel Yard") && shown.contains("15230"));
        assertNotNull(find("RateContainerBlock"));
        // The shortened text is kept so that the wait can require a different text containing a
        // phrase from the full description.
        String cut = text("DescriptionTextArea");
        tap("MoreButton");
        waitUntil("full description", 10000, () -> find("DescriptionTextArea") != null
                && text("DescriptionTextArea").contains("two-minute sprint") && !text("DescriptionTextArea").equals(cut));
    }

    @Test
    public void ratingStarsAndAcceptSendTheRating() throws Exception {
        openDetails("Sea Battle");
        UiComponent block = find("RateContainerBlock");
        // The second star, then Accept, must make the server record rating 2 under app id "103".
        tap(find(block, "StarButton2"));
        tap(find(block, "AcceptRateButton"));
        waitUntil("rating sent", 10000, () -> LocalServer.ratings("103").contains(2));
    }

    @Test
    public void downloadOpensJadThroughPlatformAndReportsInstall() throws Exception {
        openDetails("Mini Chess");
        tap("PurchaseButton");
        // The purchase must hand the app's JAD URL to the platform, and then send an "inst" stat
        // whose body names app "105".
        waitUntil("jad opened", 5000, () -> platformRequests().contains("http://127.0.0.1:8765/jad/105.jad"));
        waitUntil("install reported", 5000, () -> LocalServer.statBodies("inst").toString().contains("\"105\""));
    }

    @Test
    public void settingsLanguageMusicAndVersion() throws Exception {
        openSettings();
        assertEquals("1.1.0", text("AppsFountVersion").trim());
        // Switching to Spanish renames the titles ("MENÚ", "AJUSTES"). Switching back to English
        // is needed because later tests wait for English titles in the same MIDlet.
        tap("ESButton");
        tap(headerLeft());
        waitForTitle("MENÚ");
        tapButton("Settings");
        waitForTitle("AJUSTES");
        tap("ENButton");
        tap(headerLeft());
        waitForTitle("MENU");
        tapButton("Settings");
        waitForTitle("SETTINGS");
        // The checkbox state is read first because it carries over between tests; the toggle is
        // checked relative to it.
        boolean muted = ((CheckBox) find("MusicCheckBox")).isSelected();
        tap("MusicButton");
        assertEquals(!muted, ((CheckBox) find("MusicCheckBox")).isSelected());
    }

    @Test
    public void aboutPageFromSettingsAndBackThroughSubscription() throws Exception {
        openSettings();
        tap("AboutLinkButton");
        waitUntil("about", 5000, () -> find("AboutContainer") != null);
        assertTrue(texts(), texts().contains("We offer our clients:"));
        // Back from the subscription page must return to About, and back again to Settings, so
        // both pages were kept in history.
        tap("SubscribeButton");
        waitUntil("subscription", 5000, () -> find("SubscribeBlock") != null);
        tap(headerLeft());
        waitUntil("about again", 5000, () -> find("AboutContainer") != null);
        tap(headerLeft());
        waitUntil("settings again", 5000, () -> find("SettingsContainer") != null);
    }

    @Test
    public void promoCodeIsSentAndEachAnswerShownInADialog() throws Exception {
        openSettings();
        tap("PromoCodeLinkButton");
        waitUntil("promo page", 5000, () -> find("PromoCodeContainer") != null);
        // "NOPE" is refused by default. "GIFT1" is accepted only after acceptPromoCode registers
        // it, and it stays registered on the server afterwards.
        type("PromoCodeTextField", "NOPE");
        tap("SubmitPromoCodeButton");
        waitUntil("refused dialog", 10000, () -> dialog() != null && texts().contains("was not accepted"));
        // Each dialog is closed and awaited before the next submit, so the next wait can only
        // match the new answer's dialog.
        tap("DialogFormSingleButton");
        waitUntil("dialog closed", 5000, () -> dialog() == null);
        LocalServer.acceptPromoCode("GIFT1");
        type("PromoCodeTextField", "GIFT1");
        tap("SubmitPromoCodeButton");
        waitUntil("accepted dialog", 10000, () -> dialog() != null && texts().contains("accepted: one day"));
        tap("DialogFormSingleButton");
        waitUntil("dialog closed", 5000, () -> dialog() == null);
    }

    @Test
    public void loadingDialogCancelDropsTheQuery() throws Exception {
        openDetails("Block Drop");
        // Both taps run in one UI step, so the loading dialog from More is found and cancelled
        // before any answer can be handled.
        onUi(() -> {
            tapNow(find("MoreButton"));
            UiComponent cancel = find("Cancel");
            assertNotNull("loading dialog with Cancel", cancel);
            tapNow(cancel);
            return null;
        });
        // The sleep gives a late answer 1.5 s to arrive. The assertions then require no dialog and
        // no full description, so the cancelled query's result was dropped.
        Thread.sleep(1500);
        assertNull(dialog());
        assertFalse(texts(), text("DescriptionTextArea") != null && text("DescriptionTextArea").contains("two-minute sprint"));
    }

    @Test
    public void backReturnsThroughHistoryAndLogoGoesHome() throws Exception {
        tap(headerLeft());
        waitForTitle("MENU");
        tapButton("Games");
        waitForTitle("GAMES");
        tap(headerLeft());
        waitForTitle("MENU");
        tap(headerLeft());
        waitForLiveHome();
        tap(headerLeft());
        waitForTitle("MENU");
        tapButton("Books");
        waitForTitle("BOOKS");
        // The logo goes home straight from BOOKS, while back would first return to MENU.
        tap("LogoButton");
        waitForLiveHome();
    }

    // ---- steps ----

    static void openSettings() throws Exception {
        // Assumes home is showing, where the header's left button opens the menu.
        tap(headerLeft());
        waitForTitle("MENU");
        tapButton("Settings");
        waitUntil("settings", 5000, () -> find("SettingsContainer") != null);
    }

    /**
     * For each row, takes the last child of the row's parent. If that child is a Container, its
     * first Label's text is appended, otherwise nothing, and then a comma; for example, "4,5,6,".
     */
    static String rowIndexes() {
        StringBuilder b = new StringBuilder();
        for (UiComponent row : findAll("ShortAppInfoBlock")) {
            Container wrap = row.getParent();
            UiComponent index = wrap.getChild(wrap.getChildCount() - 1);
            b.append(index instanceof Container ? ((Label) ((Container) index).getChild(0)).getText() : "").append(',');
        }
        return b.toString();
    }
}
