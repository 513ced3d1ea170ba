package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

/**
 * Starts the local server and the MIDlet headless in this JVM (once), and drives the toolkit's own
 * components on its UI thread: find by name, tap (the canvas pointer path), read texts.
 */
public final class EmulatorHarness {
    /**
     * Set once and never cleared, so the MIDlet starts only once per JVM, whatever arguments later
     * calls pass.
     */
    private static boolean started;

    private EmulatorHarness() {
    }

    /**
     * Starts the server (port 8765, as /settings.txt says) and the MIDlet; with keepRecords the record stores
     * are files under user.home. A version sets the jad's MIDlet-Version (a copy in target/): the server's
     * current 1.1.0 makes the app up to date, so no update notice comes.
     */
    public static synchronized void start(boolean keepRecords, String version) throws Exception {
        // Called on every start, including when the MIDlet is already running.
        LocalServer.start(8765);
        startMidlet(keepRecords, version);
    }

    /** Starts only the MIDlet (the server at 8765 may be down). */
    public static synchronized void startMidlet(boolean keepRecords, String version) throws Exception {
        if (started) {
            return;
        }
        started = true;
        // a file path: MicroEmulator makes the URL itself (it takes the option's own name for a path it cannot find)
        String jad = new File("store-client.jad").getAbsolutePath();
        if (version != null) {
            // The copy lives in target/, so the jar path loses its target/ prefix and stays
            // relative to the jad's own folder.
            String text = new String(java.nio.file.Files.readAllBytes(new File(jad).toPath()), "UTF-8")
                    .replaceAll("MIDlet-Version: .*", "MIDlet-Version: " + version)
                    .replace("MIDlet-Jar-URL: target/", "MIDlet-Jar-URL: ");
            jad = new File("target/store-client-" + version + ".jad").getAbsolutePath();
            java.nio.file.Files.write(new File(jad).toPath(), text.getBytes("UTF-8"));
        }
        List<String> args = new ArrayList<String>();
        if (keepRecords) {
            // File-backed record stores keep data between runs. Without them the stores are not
            // files.
            args.add("--rms");
            args.add("file");
        }
        args.add("--usesystemclassloader");
        args.add("--propertiesjad");
        args.add(jad);
        args.add("userclasses.MainMIDlet");
        System.setProperty("sms.log", new File("target/sms.log").getAbsolutePath());
        // Registered before the MIDlet starts, so platform requests made during startup are
        // captured too.
        listenPlatform();
        org.microemu.app.Headless.main(args.toArray(new String[0]));
        waitUntil("the home page", 20000, () -> form() != null && find("FeedEmbed") != null);
    }

    /**
     * A Vector, because the emulator's message callback adds entries while tests read them.
     */
    private static final List<String> platformRequests = new java.util.Vector<String>();

    /** URLs the MIDlet handed to the platform (MIDlet.platformRequest), as the headless emulator reports them. */
    public static List<String> platformRequests() {
        return platformRequests;
    }

    private static void listenPlatform() {
        org.microemu.app.ui.Message.addListener(new org.microemu.app.ui.MessageListener() {
            public void showMessage(int level, String title, String text, Throwable t) {
                String prefix = "MIDlet requests that the device handle the following URL: ";
                // The URL may come in the text or in the title, and whichever starts with the
                // prefix is used.
                String s = text != null && text.startsWith(prefix) ? text : title;
                if (s != null && s.startsWith(prefix)) {
                    platformRequests.add(s.substring(prefix.length()));
                }
            }
        });
    }

    public static UiDisplay fm() {
        return UiDisplay.getInstance();
    }

    public static UiForm form() {
        return fm().form;
    }

    public static UiForm dialog() {
        return fm().dialog;
    }

    /** Runs the code on the UI thread and waits for its value. */
    public static <T> T onUi(final Callable<T> code) {
        // Already on the UI thread: run directly, because queueing and waiting would block the
        // thread on itself.
        if (fm().isUiThread()) {
            try {
                return code.call();
            } catch (RuntimeException | Error e) {
                throw e;
            } catch (Exception e) {
                // Checked exceptions become AssertionError so callers need no throws clause.
                throw new AssertionError(e);
            }
        }
        // Slot 0 holds the value and slot 1 the throwable, carried back from the UI thread.
        final Object[] out = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        fm().callSerially(new Runnable() {
            public void run() {
                try {
                    out[0] = code.call();
                } catch (Throwable t) {
                    out[1] = t;
                } finally {
                    done.countDown();
                }
            }
        });
        try {
            if (!done.await(20, TimeUnit.SECONDS)) {
                // After 20 s, dumps every thread's stack to show what is holding the UI thread.
                for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                    System.err.println(e.getKey() + java.util.Arrays.toString(e.getValue()).replace(", ", "\n    "));
                }
                throw new AssertionError("UI thread busy");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (out[1] != null) {
            throw new AssertionError("on the UI thread: " + out[1], (Throwable) out[1]);
        }
        @SuppressWarnings("unchecked")
        T t = (T) out[0];
        return t;
    }

    /** Polls the condition (on the UI thread) until it holds; fails after the timeout. */
    public static void waitUntil(String what, long millis, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // A null result counts as false. The timeout is checked only after a failed poll, so there
        // is at least one poll even with 0 ms.
        while (!Boolean.TRUE.equals(onUi(condition))) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; shown: " + texts());
            }
            Thread.sleep(50);
        }
    }

    /** Visible components of the top window (dialog, else form) with this name, in tree order. */
    public static List<UiComponent> findAll(String name) {
        List<UiComponent> out = new ArrayList<UiComponent>();
        // A dialog, when present, hides the form, so only the dialog is searched.
        UiForm top = dialog() != null ? dialog() : form();
        collect(top, name, out);
        return out;
    }

    public static UiComponent find(String name) {
        List<UiComponent> all = findAll(name);
        return all.isEmpty() ? null : all.get(0);
    }

    private static void collect(UiComponent c, String name, List<UiComponent> out) {
        // An invisible component hides its whole subtree, including visible children.
        if (c == null || !c.visible) {
            return;
        }
        // A null name matches every component.
        if (name == null || name.equals(c.getName())) {
            out.add(c);
        }
        if (c instanceof Container) {
            Container k = (Container) c;
            for (int i = 0; i < k.getChildCount(); i++) {
                collect(k.getChild(i), name, out);
            }
        }
    }

    /** Taps the component as a finger would: scrolls it into view, then pointer press and release at its centre. */
    public static void tap(final UiComponent c) {
        if (c == null) {
            throw new AssertionError("nothing to tap; shown: " + texts());
        }
        onUi(() -> {
            tapNow(c);
            return null;
        });
    }

    /** The same tap, when already on the UI thread. */
    public static void tapNow(UiComponent c) {
        UiForm top = c.getForm();
        // Scrolls first so the absolute centre lies on screen. For example, x 10 and width 40 give
        // a tap at x 30.
        top.scrollTo(c);
        int x = c.getAbsX() + c.w / 2;
        int y = c.getAbsY() + c.h / 2;
        fm().pointer(0, x, y);
        fm().pointer(2, x, y);
    }

    /** Taps the first visible button showing this text. */
    public static void tapButton(String label) {
        // The search runs on the UI thread. A missing button surfaces wrapped as an error on the
        // UI thread.
        tap(onUi(() -> {
            for (UiComponent c : findAll(null)) {
                if (c instanceof Button && label.equals(((Button) c).getText())) {
                    return c;
                }
            }
            throw new AssertionError("no button " + label + " in " + texts());
        }));
    }

    /** The left header button: the menu icon on home-like pages, the back arrow elsewhere. */
    public static UiComponent headerLeft() {
        return onUi(() -> ((Container) find("HeadContainer")).getChild(0));
    }

    /** The header title (kept as the logo button's text). */
    public static String title() {
        String t = text("LogoButton");
        // A missing logo or a null text reads as "", the title of the live home page.
        return t == null ? "" : t.trim();
    }

    public static void waitForTitle(String t) throws Exception {
        waitUntil("title " + t, 10000, () -> dialog() == null && title().equals(t));
    }

    /** The live home page: the server's three top lists. */
    public static void waitForLiveHome() throws Exception {
        // Three top lists, no title and the search bar together mark the live home page, not a
        // bundled fallback.
        waitUntil("live home", 15000, () -> form() != null && findAll("AppListBlock").size() == 3
                && title().equals("") && find("SearchBarContainer") != null);
    }

    /** Waits for the billing timer's first pass, which resolves an operator for every product state. */
    public static void waitForBillingStates() throws Exception {
        waitUntil("billing states resolved", 15000, () -> {
            ProductState[] states = ProductState.getAll();
            for (int i = 0; i < states.length; i++) {
                if (!states[i].isOperatorSet()) {
                    return false;
                }
            }
            // An empty state list does not count as resolved.
            return states.length > 0;
        });
    }

    /** Closes any open dialog with its own button, taps the logo and waits for the live home page. */
    public static void goHome() throws Exception {
        // Closes dialogs first because a dialog hides the logo from find. Closes again afterwards
        // in case home opens a new one.
        closeDialog();
        tap("LogoButton");
        waitForLiveHome();
        closeDialog();
    }

    public static void closeDialog() {
        String[] names = {"DialogButtonCancel", "Cancel", "DialogFormSingleButton", "ConfirmDialogCloseButton"};
        // Tries the names in order and stops as soon as no dialog is left.
        for (int i = 0; i < names.length && dialog() != null; i++) {
            if (find(names[i]) != null) {
                tap(names[i]);
            }
        }
    }

    /** First visible component with this name under root. */
    public static UiComponent find(UiComponent root, String name) {
        List<UiComponent> out = new ArrayList<UiComponent>();
        collect(root, name, out);
        return out.isEmpty() ? null : out.get(0);
    }

    public static void tap(String name) {
        tap(find(name));
    }

    /** Writes text into an editable text area as the TextBox's OK does. */
    public static void type(final String name, final String text) {
        final UiComponent c = find(name);
        onUi(() -> {
            ((Caption) c).edited(text);
            return null;
        });
    }

    public static String text(String name) {
        return onUi(() -> {
            UiComponent c = find(name);
            // Null when the component is missing or is neither a Label nor a Caption.
            return c instanceof Label ? ((Label) c).getText() : c instanceof Caption ? ((Caption) c).getText() : null;
        });
    }

    /** Texts of every visible label and text area of the top window, joined by '|'. */
    public static String texts() {
        StringBuilder b = new StringBuilder();
        for (UiComponent c : findAll(null)) {
            String t = c instanceof Label ? ((Label) c).getText() : c instanceof Caption ? ((Caption) c).getText() : null;
            if (t != null && t.length() > 0) {
                b.append(t).append('|');
            }
        }
        return b.toString();
    }

    /** The text of the first text block of a bundled page, e.g. "/json/home-trial.txt". */
    public static String bundledText(String page) throws Exception {
        String json = new String(java.nio.file.Files.readAllBytes(new File("src/main/resources" + page).toPath()), "UTF-8");
        // Matches only a "type": "text" entry followed directly by its "text" key, and captures up
        // to the first double quote.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"type\": *\"text\", *\"text\": *\"([^\"]*)\"").matcher(json);
        if (!m.find()) {
            throw new AssertionError("no text block in " + page);
        }
        return m.group(1);
    }

    public static void waitForText(final String part, long millis) throws Exception {
        waitUntil("text " + part, millis, () -> texts().contains(part));
    }

    /** Searches the app by name and opens its details from the result row. */
    public static void openDetails(String app) throws Exception {
        type("QueryField", app);
        tap("SearchButton");
        // The results count as shown once the name appears and no BannerContainer remains.
        waitUntil("results", 10000, () -> texts().contains(app) && find("BannerContainer") == null);
        tap(find(findRow(app), "AppButton"));
        waitUntil("details of " + app, 10000, () -> find("FullAppInfoBlock") != null && app.equals(text("NameTextArea")));
    }

    public static UiComponent findRow(String app) {
        for (UiComponent row : findAll("ShortAppInfoBlock")) {
            if (app.equals(((Label) find(row, "NameLabel")).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + app + " in " + texts());
    }


    // ---- the billing SDK's own lcdui screens ----

    public static void waitForScreen(String part, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // Polls from the calling thread, unlike waitUntil, because these are lcdui screens, not
        // toolkit components.
        while (!screen().contains(part)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for screen " + part + "; shown: " + screen() + " / " + texts());
            }
            Thread.sleep(50);
        }
    }

    /** Selects the entry of the current lcdui list and picks OK. */
    public static void choose(String entry) {
        javax.microedition.lcdui.List l = (javax.microedition.lcdui.List) current();
        for (int i = 0; i < l.size(); i++) {
            if (l.getString(i).equals(entry)) {
                l.setSelectedIndex(i, true);
                command("OK");
                return;
            }
        }
        throw new AssertionError("no entry " + entry + " on " + screen());
    }

    public static javax.microedition.lcdui.Displayable current() {
        return javax.microedition.lcdui.Display.getDisplay(com.am.ashamidlet.AshaMidlet.getInstance()).getCurrent();
    }

    /** Title, text and commands of the current lcdui screen (not the toolkit canvas). */
    public static String screen() {
        javax.microedition.lcdui.Displayable d = current();
        // The toolkit canvas is reported as "", so only the SDK's own screens produce text.
        if (d == null || d instanceof UiDisplay.Screen) {
            return "";
        }
        StringBuilder b = new StringBuilder(d.getClass().getSimpleName()).append(' ').append(d.getTitle()).append(": ");
        if (d instanceof javax.microedition.lcdui.Alert) {
            b.append(((javax.microedition.lcdui.Alert) d).getString());
        } else if (d instanceof javax.microedition.lcdui.List) {
            javax.microedition.lcdui.List l = (javax.microedition.lcdui.List) d;
            for (int i = 0; i < l.size(); i++) {
                b.append(l.getString(i)).append(';');
            }
        } else if (d instanceof javax.microedition.lcdui.Form) {
            javax.microedition.lcdui.Form f = (javax.microedition.lcdui.Form) d;
            for (int i = 0; i < f.size(); i++) {
                javax.microedition.lcdui.Item item = f.get(i);
                b.append(item.getLabel()).append('=').append(item instanceof javax.microedition.lcdui.StringItem
                        ? ((javax.microedition.lcdui.StringItem) item).getText() : item.getClass().getSimpleName()).append(';');
            }
        }
        b.append(" [");
        for (javax.microedition.lcdui.Command c : commands(d)) {
            b.append(c.getLabel()).append(' ');
        }
        return b.append(']').toString();
    }

    @SuppressWarnings("unchecked")
    static List<javax.microedition.lcdui.Command> commands(javax.microedition.lcdui.Displayable d) {
        try {
            java.lang.reflect.Method m = javax.microedition.lcdui.Displayable.class.getDeclaredMethod("getCommands");
            m.setAccessible(true);
            // Copies into a new list, so the loop does not run over the screen's own Vector.
            return new ArrayList<javax.microedition.lcdui.Command>((java.util.Vector<javax.microedition.lcdui.Command>) m.invoke(d));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Picks the command with this label on the current lcdui screen, as its soft key would. */
    public static void command(String label) {
        javax.microedition.lcdui.Displayable d = current();
        for (javax.microedition.lcdui.Command c : commands(d)) {
            if (c.getLabel().equals(label)) {
                try {
                    java.lang.reflect.Method m = javax.microedition.lcdui.Displayable.class.getDeclaredMethod("getCommandListener");
                    m.setAccessible(true);
                    ((javax.microedition.lcdui.CommandListener) m.invoke(d)).commandAction(c, d);
                    return;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no command " + label + " on " + screen());
    }

    /** Presses the item of the current lcdui form showing this text (its default command). */
    public static void pressItem(String text) {
        javax.microedition.lcdui.Form f = (javax.microedition.lcdui.Form) current();
        for (int i = 0; i < f.size(); i++) {
            javax.microedition.lcdui.Item item = f.get(i);
            if (item instanceof javax.microedition.lcdui.StringItem && text.equals(((javax.microedition.lcdui.StringItem) item).getText())) {
                try {
                    java.lang.reflect.Field c = javax.microedition.lcdui.Item.class.getDeclaredField("defaultCommand");
                    java.lang.reflect.Field l = javax.microedition.lcdui.Item.class.getDeclaredField("commandListener");
                    c.setAccessible(true);
                    l.setAccessible(true);
                    ((javax.microedition.lcdui.ItemCommandListener) l.get(item)).commandAction((javax.microedition.lcdui.Command) c.get(item), item);
                    return;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no item " + text + " on " + screen());
    }
}
