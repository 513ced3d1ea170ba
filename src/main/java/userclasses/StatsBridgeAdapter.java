/*
 * Forwards purchase and search events unchanged to a Statistics object; the AppConfiguration
 * passed in is not kept, so the adapter holds only the Statistics reference.
 */
package userclasses;

import com.am.ashamidlet.Statistics;

import unnamed.AnalyticsTracker;

final class StatsBridgeAdapter implements AnalyticsTracker {
    private final Statistics appContext;

    StatsBridgeAdapter(AppConfiguration config, Statistics appContext) {
        this.appContext = appContext;
    }

    public final void trackPurchase(String appId, String cost, String currency) {
        appContext.trackPurchase(appId, cost, currency);
    }

    public final void trackSearch(String appId, String search) {
        appContext.trackSearch(appId, search);
    }
}
