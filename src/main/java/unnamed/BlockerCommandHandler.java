/*
 * Handles item commands for a blocker screen: a null command clears the display callback both on
 * the app's screens and here, then removes the BLOCKER setting; other commands do nothing.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

public final class BlockerCommandHandler  implements ItemCommandListener {

    private final AppContext app;
    private final SettingsStore settings;
    private DisplayCallback callback;
    
    public BlockerCommandHandler(AppContext app, SettingsStore settings) {
        this.app = app;
        this.settings = settings;
    }

    private void clearCallback() {
    	app.getScreens().setCallback(null);
        this.callback = null;
	}

	/**
	 * Synchronized so callback clearing and the settings removal do not interleave between calls.
	 */
	public final synchronized void commandAction(Command cmd, Item item) {
		if (cmd == null) {
        	clearCallback();
        	settings.remove("BLOCKER");
        	return;
		}
		if (cmd == null) {
            clearCallback();
            return;
        }
    }

}
