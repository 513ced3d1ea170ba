package unnamed;

/**
 * Reports purchases, and app installs or searches, to the usage statistics.
 */
public interface AnalyticsTracker {
   void trackPurchase(String appId, String cost, String currency);

   void trackSearch(String appId, String search);
}
