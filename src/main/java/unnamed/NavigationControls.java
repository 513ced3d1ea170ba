package unnamed;

/**
 * Navigation actions available to controllers through the registry.
 */
public interface NavigationControls {
   void goBack();

   void close();

   void refresh();

   void showResult(ParseResult result);

   void setFooterVisible(boolean visible);

   void openMenu();

   void reload();

   void openUrl(String url, String title);

   void clearHistory();
}
