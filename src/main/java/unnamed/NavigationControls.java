package unnamed;

/**
 * Navigation actions available to controllers through the registry.
 */
public interface NavigationControls {
   void navigateBack();

   void goToHome();

   void goToPreviousPage();

   void showMenu(ParseResult result);

   void goToList(boolean visible);

   void goToCategories2();

   void goToSearch();

   void showDialog(String kind, String text);

   void showConfirmDownload();

   void closeDialog();
}
