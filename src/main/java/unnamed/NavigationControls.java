/*
 * Navigation actions: the header buttons use back, home, categories and subscription, and the
 * others open pages, dialogs, settings and the about view.
 */
package unnamed;

public interface NavigationControls {
   void navigateBack();

   void goToHome();

   void showSettings();

   void showPage(ParseResult result);

   void showSubscription(boolean active);

   void showCategories();

   void showAbout();

   void showDialog(String kind, String text);

   void showConfirmDownload();

   void closeDialog();
}
