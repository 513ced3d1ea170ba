package unnamed;

/**
 * Reports analytics events, with or without a label.
 */
public interface AnalyticsTracker {
   void trackPurchase(String category, String action, String label);

   void trackSearch(String category, String action);
}
