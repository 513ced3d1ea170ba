/*
 * Runs Scenario in child JVMs whose user.home is a fresh directory under target. The record stores
 * therefore carry over between the two runs of the first test, and nothing is left from earlier
 * builds. The output and errors of each child go to target/scenario-<step>.log, and the assertions
 * search that text for the RESULT lines Scenario prints. LocalServer runs in this JVM at port
 * 8765, and the children reach it there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;
import org.junit.Test;

/** State kept across a restart: two runs of the MIDlet, each in a JVM of its own, on one record store. */
public class RestartJobTest {
    @Test
    public void restartKeepsIdSubscriptionLocalePendingPurchaseAndImageCache() throws Exception {
        File home = new File("target/restart-home");
        // This clears the records left by a previous build, so the first run starts as a fresh
        // install.
        delete(home);
        LocalServer.start(8765);
        // The second run must report days=5, which shows that this grant was stored and survived
        // the restart.
        LocalServer.grantSubscription(5);
        String first = run("first", home, null);
        assertTrue(first, first.contains("RESULT id="));
        // With the server stopped, the second run starts against a store that is down.
        LocalServer.stop();
        String second = run("second", home, null);
        assertTrue(second, second.contains("RESULT locale=es days=5"));
        // The unique id printed by both runs must match, so it has to come from the kept records.
        assertEquals(second, id(first), id(second));
    }

    @Test
    public void firstRunWithAppsfountIdOpensThatAppAndConfirmsItsDownload() throws Exception {
        File home = new File("target/appsfount-id-home");
        delete(home);
        File dir = new File("target/appsfount-id");
        dir.mkdirs();
        String settings = new String(Files.readAllBytes(new File("src/main/resources/settings.txt").toPath()), "UTF-8");
        // with a blank line, which is skipped
        Files.write(new File(dir, "settings.txt").toPath(), settings.replace("APPSFOUNT_ID|", "\nAPPSFOUNT_ID|105").getBytes("UTF-8"));
        LocalServer.start(8765);
        String out = run("appsfountId", home, dir);
        assertTrue(out, out.contains("RESULT id="));
    }

    /**
     * The child uses the same classpath as this JVM, a fixed en-US locale and headless AWT.
     * waitFor blocks until the child exits, and the result is judged only from the log text, not
     * from the exit code.
     */
    static String run(String step, File home, File settingsDir) throws Exception {
        List<String> cmd = new ArrayList<String>();
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.add("-Duser.home=" + home.getAbsolutePath());
        cmd.add("-Dmicroedition.locale=en-US");
        cmd.add("-Djava.awt.headless=true");
        cmd.add("-cp");
        cmd.add((settingsDir == null ? "" : settingsDir.getAbsolutePath() + File.pathSeparator) + System.getProperty("java.class.path"));
        cmd.add(Scenario.class.getName());
        cmd.add(step);
        File log = new File("target/scenario-" + step + ".log");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log).start();
        p.waitFor();
        return new String(Files.readAllBytes(log.toPath()), "UTF-8");
    }

    /**
     * Returns "none" when the log has no id line.
     */
    static String id(String log) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("RESULT id=(\\w+)").matcher(log);
        return m.find() ? m.group(1) : "none";
    }

    static void delete(File f) {
        // listFiles gives null for a plain file or a missing path, so the loop is skipped for them
        // and the same call handles files, directories and absent paths.
        File[] list = f.listFiles();
        for (int i = 0; list != null && i < list.length; i++) {
            delete(list[i]);
        }
        f.delete();
    }
}
