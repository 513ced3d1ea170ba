/*
 * Gives app code its id, MIDlet, screen holder and analytics tracker.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

public interface AppContext {
    
    String getAppId();

    MIDlet getMidlet();
    
    DisplayHolder getScreens();

    AnalyticsTracker getTracker();

}
