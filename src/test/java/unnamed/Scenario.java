package unnamed;

import static unnamed.EmulatorHarness.*;

/**
 * One run of the MIDlet in a JVM of its own (records kept under user.home), started by RestartJobTest:
 * "first" makes state, "second" shows what a restart kept, "appsfountId" is a first run of a build
 * whose settings carry an APPSFOUNT_ID. Prints RESULT lines and exits.
 */
public final class Scenario {
    private Scenario() {
    }

    private static final StringBuffer errors = new StringBuffer();

    public static void main(String[] args) throws Exception {
        // Every println on System.err is also kept in errors, because "second" waits for a message
        // the MIDlet prints there.
        System.setErr(new java.io.PrintStream(System.err, true) {
            public void println(String line) {
                errors.append(line).append('\n');
                super.println(line);
            }
        });
        try {
            // Version 1.1.0 matches the store, so no update notice appears.
            startMidlet(true, "1.1.0");
            run(args[0]);
            System.out.println("RESULT id=" + com.am.ashamidlet.Statistics.getUniqId());
            Thread.sleep(1500); // lets background record writes finish before the JVM ends
            System.exit(0);
        } catch (Throwable t) {
            t.printStackTrace(System.out);
            // The parent only reads the log, so a failure shows up as a missing expected RESULT
            // line.
            System.out.println("RESULT failed: " + t);
            System.exit(1);
        }
    }

    private static void run(String step) throws Exception {
        if (step.equals("first")) {
            waitForLiveHome();
            // The 5 days come from the subscription that RestartJobTest granted on the server.
            waitUntil("subscribed", 5000, () -> ApiClient.settings.getDays() == 5);
            UiComponent row = find("ShortAppInfoBlock");
            // The icon is waited for so that it is in the image cache when the second run starts
            // without a server.
            waitUntil("icon", 10000, () -> ((Label) find(row, "ImageLabel")).getIcon() != null);
            waitForBillingStates();
            tap(headerLeft());
            waitForTitle("MENU");
            tapButton("Settings");
            waitUntil("settings", 5000, () -> find("SettingsContainer") != null);
            // Choosing Spanish here is what the second run's locale=es checks.
            tap("ESButton");
            tap("SubscribeLinkButton");
            waitUntil("subscription page", 5000, () -> find("SubscribeBlock") != null);
            tap("PurchaseButton");
            waitForScreen("Your country", 10000);
            choose("Finland");
            waitForScreen("Your mobile operator", 10000);
            choose("Revontuli");
            waitForScreen("Confirm purchase", 10000);
            pressItem("Buy by SMS");
            waitForScreen("Waiting for confirmation", 10000);
            // Closing leaves the SMS purchase pending, and the second run expects to find it still
            // waiting.
            command("Close");
            waitUntil("store shown again", 5000, () -> current() instanceof UiDisplay.Screen);
        } else if (step.equals("second")) {
            // the store is down: the bundled home page for subscribers, icons from the image cache
            waitForText(bundledText("/json/home-sub.txt"), 10000);
            UiComponent row = find("ShortAppInfoBlock");
            waitUntil("cached icon", 5000, () -> ((Label) find(row, "ImageLabel")).getIcon() != null);
            System.out.println("RESULT locale=" + ApiClient.settings.getLocale() + " days=" + ApiClient.settings.getDays());
            // the live home page is asked for while the store is down, and its failure reaches the query's listener
            waitUntil("home query failed", 10000, () -> errors.indexOf("Query failed for data home") >= 0);
            // The server starts only after the failed home query is seen, so that query was made
            // while the store was down.
            localserver.LocalServer.start(8765);
            tap("SubscribeButton");
            waitUntil("subscription page", 5000, () -> find("SubscribeBlock") != null);
            tap("PurchaseButton");
            // the pending subscription purchase of the first run goes on
            waitForScreen("Waiting for confirmation", 10000);
        } else {
            // With APPSFOUNT_ID set, the first screen is that app's details, not the home page.
            waitUntil("details of the app", 10000, () -> "Mini Chess".equals(text("NameTextArea")));
            tap("PurchaseButton");
            waitUntil("confirm dialog", 5000, () -> find("ConfirmDialogConfirm") != null);
            tap("ConfirmDialogConfirm");
            waitUntil("jad opened", 5000, () -> platformRequests().contains("http://127.0.0.1:8765/jad/105.jad"));
        }
    }
}
