// Stand-in for the UI toolkit's display (Display role): its own UI thread running queued Runnables, one
// lcdui Canvas painting the current form with a modeless dialog above it, key and pointer input.
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class UiDisplay implements Runnable {
    private static UiDisplay instance;
    private Display display;
    private Screen canvas;
    private Thread thread;
    private final Vector queue = new Vector();
    private boolean dirty;
    private Image buffer;
    UiForm form;
    UiForm dialog;
    UiComponent focused;
    private int pressY, lastY;
    private boolean dragged;
    private boolean pressed;

    public static void register(Object midlet) {
        UiDisplay fm = getInstance();
        fm.display = Display.getDisplay((MIDlet) midlet);
        fm.canvas = new Screen(fm);
        fm.canvas.setFullScreenMode(true);
        if (fm.thread == null) {
            fm.thread = new Thread(fm);
            fm.thread.start();
        }
    }

    public static synchronized UiDisplay getInstance() {
        if (instance == null) {
            instance = new UiDisplay();
        }
        return instance;
    }

    /** Runs the Runnable later on the UI thread. */
    public void callSerially(Runnable r) {
        synchronized (queue) {
            queue.addElement(r);
            queue.notify();
        }
    }

    /** True on the UI thread. */
    public boolean isUiThread() {
        return Thread.currentThread() == thread;
    }

    /** Whether a virtual keyboard is showing: never. */
    public boolean isVirtualKeyboardShowing() {
        return false;
    }

    public void run() {
        while (true) {
            Runnable r = null;
            synchronized (queue) {
                while (queue.size() == 0 && !dirty) {
                    try {
                        queue.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (queue.size() > 0) {
                    r = (Runnable) queue.elementAt(0);
                    queue.removeElementAt(0);
                }
            }
            if (r != null) {
                try {
                    r.run();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            if (dirty && queue.size() == 0) {
                render();
            }
        }
    }

    static void repaintAll() {
        UiDisplay fm = getInstance();
        synchronized (fm.queue) {
            fm.dirty = true;
            fm.queue.notify();
        }
    }

    static int screenWidth() {
        Screen c = getInstance().canvas;
        return c == null ? 240 : c.getWidth();
    }

    void setFocused(UiComponent c) {
        focused = c;
        repaintAll();
    }

    void showWindow(UiForm w) {
        if (w instanceof Dialog) {
            dialog = w;
        } else {
            form = w;
            dialog = null;
        }
        focused = null;
        if (display != null && display.getCurrent() != canvas) {
            display.setCurrent(canvas);
            for (int i = 0; i < 40 && display.getCurrent() != canvas && thread != null; i++) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        layoutWindow(w);
    }

    void closeDialog(UiForm d) {
        if (dialog == d) {
            dialog = null;
            focused = null;
            repaintAll();
        }
    }

    void layoutWindow(final UiForm w) {
        if (thread != null && !isUiThread()) {
            callSerially(new Runnable() {
                public void run() {
                    layoutWindow(w);
                }
            });
            return;
        }
        int sw = screenWidth();
        int sh = canvas == null ? 320 : canvas.getHeight();
        if (w instanceof Dialog) {
            w.w = sw - 16;
            w.h = Math.min(w.prefHeight(w.w), sh - 16);
            w.x = 8;
            w.y = (sh - w.h) / 2;
        } else {
            w.x = 0;
            w.y = 0;
            w.w = sw;
            w.h = sh;
        }
        w.doLayout();
        repaintAll();
    }

    private void render() {
        dirty = false;
        if (canvas == null) {
            return;
        }
        int w = canvas.getWidth(), h = canvas.getHeight();
        synchronized (this) {
            if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
                buffer = Image.createImage(w, h);
            }
            Graphics g = buffer.getGraphics();
            g.setColor(0xffffff);
            g.fillRect(0, 0, w, h);
            if (form != null) {
                form.paint(g, form.x, form.y);
            }
            if (dialog != null) {
                g.setClip(0, 0, w, h);
                g.setColor(0xffffff);
                g.fillRect(dialog.x, dialog.y, dialog.w, dialog.h);
                dialog.paint(g, dialog.x, dialog.y);
                g.setColor(0x666666);
                g.drawRect(dialog.x - 1, dialog.y - 1, dialog.w + 1, dialog.h + 1);
            }
        }
        canvas.repaint();
    }

    private UiForm top() {
        return dialog != null ? dialog : form;
    }

    void key(int code) {
        UiForm top = top();
        if (top == null) {
            return;
        }
        int action = canvas.getGameAction(code);
        Vector list = new Vector();
        top.collectFocusable(list);
        int i = focused == null ? -1 : list.indexOf(focused);
        if (action == Canvas.UP || action == Canvas.DOWN) {
            int step = action == Canvas.DOWN ? 1 : -1;
            if (list.size() == 0) {
                top.scrollY = Math.max(0, Math.min(top.maxScroll(), top.scrollY + step * 20));
            } else {
                i = i < 0 ? (step > 0 ? 0 : list.size() - 1) : Math.max(0, Math.min(list.size() - 1, i + step));
                focused = (UiComponent) list.elementAt(i);
                top.scrollTo(focused);
            }
        } else if (action == Canvas.FIRE && focused != null) {
            focused.press();
        }
        repaintAll();
    }

    void pointer(int type, int x, int y) {
        UiForm top = top();
        if (top == null) {
            return;
        }
        if (type == 0) {
            pressed = true;
            pressY = y;
            lastY = y;
            dragged = false;
        } else if (type == 1) {
            if (Math.abs(y - pressY) > 6) {
                dragged = true;
            }
            if (dragged && pressed) {
                top.scrollY = Math.max(0, Math.min(top.maxScroll(), top.scrollY - (y - lastY)));
                lastY = y;
                repaintAll();
            }
        } else {
            boolean tap = pressed && !dragged;
            pressed = false;
            UiComponent c = tap ? top.hit(x - top.x, y - top.y) : null;
            if (c != null) {
                focused = c;
                repaintAll();
                c.press();
            }
        }
    }

    /** 4 shown, 5 hidden, 6 resized. */
    void notifyShown(int type) {
        pressed = false;
        if (form != null && type != 6) {
            form.notifyShow(type == 4);
        }
        if (type != 5) {
            if (form != null) {
                layoutWindow(form);
            }
            if (dialog != null) {
                layoutWindow(dialog);
            }
        }
    }

    /** Opens a TextBox for the caption and writes the text back. */
    void edit(final Caption caption) {
        final TextBox box = new TextBox("", caption.getText() == null ? "" : caption.getText(),
                Math.max(caption.maxSize, caption.getText() == null ? 0 : caption.getText().length()), TextField.ANY);
        final Command ok = new Command("OK", Command.OK, 1);
        box.addCommand(ok);
        box.addCommand(new Command("Cancel", Command.CANCEL, 2));
        box.setCommandListener(new CommandListener() {
            public void commandAction(final Command c, Displayable d) {
                final String text = box.getString();
                display.setCurrent(canvas);
                callSerially(new Runnable() {
                    public void run() {
                        if (c == ok) {
                            caption.edited(text);
                        }
                        repaintAll();
                    }
                });
            }
        });
        display.setCurrent(box);
    }

    void paintCanvas(Graphics g) {
        synchronized (this) {
            if (buffer != null) {
                g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
            } else {
                g.setColor(0xffffff);
                g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
            }
        }
    }

    /** The one lcdui Canvas; input and visibility go to the UI thread. */
    static class Screen extends Canvas {
        private final UiDisplay fm;

        Screen(UiDisplay fm) {
            this.fm = fm;
        }

        protected void paint(Graphics g) {
            fm.paintCanvas(g);
        }

        private void post(final int type, final int a, final int b) {
            fm.callSerially(new Runnable() {
                public void run() {
                    if (type == 3) {
                        fm.key(a);
                    } else if (type >= 4) {
                        fm.notifyShown(type);
                    } else {
                        fm.pointer(type, a, b);
                    }
                }
            });
        }

        protected void keyPressed(int code) {
            post(3, code, 0);
        }

        protected void pointerPressed(int x, int y) {
            post(0, x, y);
        }

        protected void pointerDragged(int x, int y) {
            post(1, x, y);
        }

        protected void pointerReleased(int x, int y) {
            post(2, x, y);
        }

        protected void showNotify() {
            post(4, 0, 0);
        }

        protected void hideNotify() {
            // MicroEmulator also hides the canvas when it is set current again while current.
            if (fm.display == null || fm.display.getCurrent() != this) {
                post(5, 0, 0);
            }
        }

        protected void sizeChanged(int w, int h) {
            post(6, 0, 0);
        }
    }
}
