/*
 * End-to-end tests that run the MIDlet in this JVM against LocalServer and step through the
 * billing SDK's lcdui screens. The tests run in name order and share one app instance. The country
 * and operator chosen in b are still set when c runs, and c starts from the subscription state
 * that b left behind. Usage posts and purchase reports are checked through the request bodies the
 * local server recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.EmulatorHarness.*;

import java.io.File;
import java.nio.file.Files;

import com.am.ashamidlet.AshaMidlet;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The billing flow started from the store's screens, and usage statistics around it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PurchaseJobsTest {
    @BeforeClass
    public static void startApp() throws Exception {
        // The record stores are not kept as files, and version 1.1.0 matches the server's current
        // version, so no update notice covers the home page.
        start(false, "1.1.0");
        waitForLiveHome();
        waitForBillingStates();
    }

    @Test
    public void a_usageTimeIsPostedWhileShown() throws Exception {
        // This waits up to 12 s for the first usage post. The body must have a time_on value that
        // starts with a digit from 1 to 9, so a zero time fails the test.
        waitUntil("usage posted", 12000, () -> LocalServer.statBodies("usage").size() > 0);
        assertTrue(LocalServer.statBodies("usage").get(0), LocalServer.statBodies("usage").get(0).matches(".*\"time_on\":[1-9].*"));
    }

    @Test
    public void b_subscriptionPurchaseReachesPendingWhileUsageTimeStops() throws Exception {
        tap("SubscribeButton");
        waitUntil("subscription page", 5000, () -> find("SubscribeBlock") != null);
        tap("PurchaseButton");
        waitForScreen("Your country", 10000);
        choose("Germany");
        waitForScreen("Your mobile operator", 10000);
        choose("Mobilnetz Eins");
        waitForScreen("Confirm purchase", 10000);
        assertTrue(screen(), screen().contains("1.99 EUR"));
        pressItem("Buy by SMS");
        waitForScreen("Waiting for confirmation", 10000);
        // This is the first transaction the server has seen in this JVM, because test a buys
        // nothing.
        assertEquals("[1001]", LocalServer.transactionIds().toString());
        String sms = new String(Files.readAllBytes(new File(System.getProperty("sms.log")).toPath()), "UTF-8");
        // The SDK's SMS is written to the sms.log file that the harness set. (?s) lets .* match
        // across lines of the log.
        assertTrue(sms, sms.matches("(?s).*SMS to 80888: PAY \\w+.*"));
        // hidden behind the billing screen: no usage time is counted or posted
        assertFalse(AshaMidlet.getInstance().isUsageTrackingEnabled());
        // The count is taken before a 10.5 s wait and must not grow while the confirmation screen
        // stays up.
        int posts = LocalServer.statBodies("usage").size();
        Thread.sleep(10500);
        assertTrue("still pending: " + screen(), screen().contains("Waiting for confirmation"));
        assertEquals(posts, LocalServer.statBodies("usage").size());
        // Cancel followed by No must return to the waiting screen. Close then leaves the SDK
        // screen, and the store canvas comes back.
        command("Cancel purchase");
        waitForScreen("Do you want to cancel this purchase?", 5000);
        command("No");
        waitForScreen("Waiting for confirmation", 5000);
        command("Close");
        waitUntil("store shown again", 5000, () -> current() instanceof UiDisplay.Screen);
        assertTrue(AshaMidlet.getInstance().isUsageTrackingEnabled());
        waitUntil("usage posted again", 12000, () -> LocalServer.statBodies("usage").size() > posts);
    }

    @Test
    public void c_paidAppPurchaseConfirmedDownloadsAndIsReported() throws Exception {
        // Test b left the app on the subscription page, so this first returns to the live home
        // page.
        goHome();
        openDetails("Word Hunt");
        tap("PurchaseButton");
        // the country and operator chosen before are kept
        waitForScreen("Confirm purchase", 10000);
        assertTrue(screen(), screen().contains("1.49 EUR") && screen().contains("Mobilnetz Eins"));
        pressItem("Buy by SMS");
        waitForScreen("Waiting for confirmation", 10000);
        // The newest transaction id belongs to this purchase. Marking it paid on the server is
        // what moves the SDK on to the success screen.
        String tx = LocalServer.transactionIds().get(LocalServer.transactionIds().size() - 1);
        LocalServer.markPaid(tx);
        waitForScreen("Your purchase was successful", 20000);
        command("OK");
        // After OK, the MIDlet hands the jad URL of app 104 to the platform, and the harness's
        // message listener records it.
        waitUntil("jad opened", 10000, () -> platformRequests().contains("http://127.0.0.1:8765/jad/104.jad"));
        waitUntil("purchase reported", 5000, () -> LocalServer.statBodies("pay").toString().contains("104"));
    }
}
