// Stand-in for the MIDP screen library's wait screen: each time it is shown it runs its task on a
// new thread, then tells its command listener SUCCESS_COMMAND or FAILURE_COMMAND on the UI thread.
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ProgressScreen extends Canvas {
    public static final Command SUCCESS_COMMAND = new Command("Success", Command.OK, 0);
    public static final Command FAILURE_COMMAND = new Command("Failure", Command.OK, 0);

    private final Display display;
    private CommandListener listener;
    private PollTask worker;
    private String message;
    // counts the runs, so only the newest run reports
    private int runs;

    public ProgressScreen(Display display) {
        this.display = display;
    }

    public void setCommandListener(CommandListener listener) {
        super.setCommandListener(listener);
        this.listener = listener;
    }

    public void setMessage(String message) {
        this.message = message;
        repaint();
    }

    public void setWorker(PollTask worker) {
        this.worker = worker;
    }

    protected void showNotify() {
        final PollTask task = worker;
        if (task == null) {
            return;
        }
        final int run;
        synchronized (this) {
            run = ++runs;
        }
        new Thread(new Runnable() {
            public void run() {
                // the task starts once this screen is really current
                for (int i = 0; i < 20 && display.getCurrent() != ProgressScreen.this; i++) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                task.run();
                display.callSerially(new Runnable() {
                    public void run() {
                        report(run, task.hasFailed() ? FAILURE_COMMAND : SUCCESS_COMMAND);
                    }
                });
            }
        }).start();
    }

    private void report(int run, Command command) {
        boolean newest;
        synchronized (this) {
            newest = run == runs;
        }
        if (newest && listener != null && display.getCurrent() == this) {
            listener.commandAction(command, this);
        }
    }

    protected void paint(Graphics g) {
        int w = getWidth();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, w, getHeight());
        g.setColor(0x000000);
        Font font = Font.getDefaultFont();
        g.setFont(font);
        int y = 4;
        if (getTitle() != null) {
            g.drawString(getTitle(), 4, y, Graphics.TOP | Graphics.LEFT);
            y += font.getHeight() * 2;
        }
        // the message, wrapped at spaces
        String text = message == null ? "" : message;
        while (text.length() > 0) {
            int end = text.length();
            while (end > 1 && font.stringWidth(text.substring(0, end)) > w - 8) {
                int space = text.lastIndexOf(' ', end - 1);
                end = space > 0 ? space : end - 1;
            }
            g.drawString(text.substring(0, end), 4, y, Graphics.TOP | Graphics.LEFT);
            y += font.getHeight();
            text = text.substring(end).trim();
        }
        // busy mark
        g.drawArc(w / 2 - 10, y + 10, 20, 20, 0, 270);
    }
}
