package unnamed;

/**
 * Reports analytics events, with or without a label.
 */
public interface AnalyticsTracker {
   void trackEvent(String category, String action, String label);

   void trackEvent(String category, String action);
}
