package userclasses;

import com.am.ashamidlet.Statistics;

import unnamed.AnalyticsTracker;

/**
 * Forwards purchase and search tracking to the midlet's Statistics object.
 */
final class StatsBridgeAdapter implements AnalyticsTracker {
    private final Statistics appContext;

    /**
     * The config argument is not kept.
     */
    StatsBridgeAdapter(AppConfiguration config, Statistics appContext) {
        this.appContext = appContext;
    }

    public final void trackPurchase(String s1, String s2, String s3) {
        appContext.trackPurchase(s1, s2, s3);
    }

    public final void trackSearch(String s1, String s2) {
        appContext.trackSearch(s1, s2);
    }
}
