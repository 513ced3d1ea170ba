/*
 * Boots the storefront: onCreate keeps the display callback and queues run through UiDisplay, and
 * run builds and opens the screen, then reports the current Displayable. As a NotifyListener it
 * switches usage tracking on and off as screens are shown and hidden.
 */
package userclasses;

import com.am.ashamidlet.AshaMidlet;
import com.am.ashamidlet.Statistics;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import unnamed.ApiClient;
import unnamed.StringProvider;
import unnamed.DisplayCallback;
import unnamed.UiDisplay;
import unnamed.JsonException;

public class MainMIDlet extends AshaMidlet implements Runnable, NotifyListener {
    private DisplayCallback displayCallback;

    public void onCreate(DisplayCallback callback) {
        displayCallback = callback;
        UiDisplay.register(this);
        // run ends by calling displayCallback, so the callback is stored before run is queued.
        UiDisplay.getInstance().callSerially(this);
    }

    public void run() {
        // Registered before any page is shown, so notices from the pages opened below already
        // reach this midlet.
        NotificationDispatcher.addListener(this);
        StorefrontScreen storefront = new AppConfiguration(this, "/Appsfount.res");
        storefront.setUrlOpener(new UrlOpener(this));
        if (!Statistics.getCountryCode().equals("")) {
            ApiClient.settings.setCountryCode(Statistics.getCountryCode());
        }
        try {
            System.out.println("Stat.getAppsfountId(): " + Statistics.getAppsFountId());
            // When launched from an app and Statistics has an app id, the flag is cleared,
            // confirmation is requested and the details page opens over the home page; otherwise
            // only the home page opens.
            if (ApiClient.settings.isFromApp() && !Statistics.getAppsFountId().equals("")) {
                ApiClient.settings.setFromApp(false);
                ApiClient.settings.setConfirmNeeded(true);
                storefront.showHomePage();
                storefront.showAppDetails();
            } else {
                storefront.showHomePage();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JsonException ex) {
            ex.printStackTrace();
        }

        Display display = Display.getDisplay(this);
        Displayable current = display.getCurrent();
        displayCallback.displayChanged(current);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onShowNotify() {
        setUsageTrackingEnabled(true);
    }

    public void onHideNotify() {
        setUsageTrackingEnabled(false);
    }

    static StringProvider createVersionInfo() {
        return new VersionInfoProvider();
    }
}
