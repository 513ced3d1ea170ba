/*
 * Supplies the storefront's platform services, all taken from the running AshaMidlet and its
 * Statistics: a payment store, version info, analytics, a unique id, an application id and a sound
 * toggle. Version info, analytics and the toggle are created on first request and kept in fields,
 * so each later call returns the same object. Payment and the ids are looked up again on every
 * call.
 */
package userclasses;

import com.am.ashamidlet.AshaMidlet;
import com.am.ashamidlet.Statistics;

import unnamed.StringProvider;
import unnamed.ExtendedSettingsStore;
import unnamed.AnalyticsTracker;
import unnamed.ToggleControl;

final class AppConfiguration extends StorefrontScreen {
    private StringProvider versionInfo;
    private AnalyticsTracker statsBridge;
    private ToggleControl subscriptionManager;

    /**
     * Only the url reaches the StorefrontScreen constructor.
     */
    AppConfiguration(MainMIDlet midlet, String url) {
        super(url);
    }

    /**
     * Casts the midlet's pay manager to ExtendedSettingsStore, so it must implement that type.
     */
    protected final ExtendedSettingsStore createPayment() {
        AshaMidlet midlet = AshaMidlet.getInstance();
        return (ExtendedSettingsStore) midlet.getPayManager();
    }

    protected final StringProvider createApplicationInfo() {
        if (versionInfo == null) {
            versionInfo = MainMIDlet.createVersionInfo();
        }
        return versionInfo;
    }

    /**
     * The context's tracker must be a Statistics, or the cast throws ClassCastException; it is
     * wrapped in one adapter that is then reused.
     */
    protected final AnalyticsTracker createStatisticsService() {
        if (statsBridge == null) {
            AshaMidlet midlet = AshaMidlet.getInstance();
            Statistics statistics = (Statistics) midlet.getContext().getTracker();
            statsBridge = new StatsBridgeAdapter(this, statistics);
        }
        return statsBridge;
    }

    /**
     * Returns the statistics unique id.
     */
    protected final String getUniqueId() {
        return Statistics.getUniqId();
    }

    /**
     * SoundToggle is created on first use, for example by the first item tap.
     */
    protected final ToggleControl getSoundService() {
        if (subscriptionManager == null) {
            subscriptionManager = new SoundToggle();
        }
        return subscriptionManager;
    }

    protected final String getApplicationId() {
        return Statistics.getAppsFountId();
    }
}
