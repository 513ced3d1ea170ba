package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * Access to the application's MIDlet, screens and settings.
 */
public interface AppContext {
    
    String getVersion();

    MIDlet getMidlet();
    
    DisplayHolder getScreens();

    AnalyticsTracker getSettings();

}
