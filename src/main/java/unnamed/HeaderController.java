/*
 * Builds the app's top bar. The create method runs after the host sets the container and a
 * ComponentFactory as data. It takes the logo, update button, gift button and gift icon from the
 * factory and wires their clicks to home, the update link and the subscription page. buildHeader
 * then clears the container and lays out a three-cell row: a back or menu button, a centre widget
 * and an optional gift button. The button listeners call back into this controller's registry
 * getters.
 */
package unnamed;

public class HeaderController extends BaseController {
   private Button logoButton;
   private Button updateButton;
   private Button giftButton;
   private Label giftIcon;

   /**
    * Every factory getter is called, but only four results are kept in fields; buildHeader relies
    * on those fields being set.
    */
   public final void create() {
      super.create();
      Container container = this.getContainer();
      this.logoButton = ((ComponentFactory)this.getData()).getLogoButton(container);
      ((ComponentFactory)this.getData()).getTopContainer(container);
      this.updateButton = ((ComponentFactory)this.getData()).getUpdateButton(container);
      this.giftButton = ((ComponentFactory)this.getData()).getSubscribeButton(container);
      this.giftIcon = ((ComponentFactory)this.getData()).getGiftIconLabel(container);
      ((ComponentFactory)this.getData()).getTopPanelTitle(container);
      ((ComponentFactory)this.getData()).getTitleContainer(container);
      ((ComponentFactory)this.getData()).getUpdateButtonContainer(container);
      this.logoButton.getParent().add(this.logoButton);
      this.updateButton.getParent().add(this.updateButton);
      this.giftButton.getParent().add(this.giftButton);
      this.giftIcon.getParent().add(this.giftIcon);
      // Clicks: the update button opens the update link, the gift button shows the subscription
      // page and the logo goes home.
      this.updateButton.setListener(new UpdateListener(this));
      this.giftButton.setListener(new SubscribeListener(this));
      this.logoButton.setListener(new HomeListener(this));
   }

   /**
    * Rebuilds the whole header on every call, since clear drops whatever earlier calls added. The
    * cell widths of 15, 70 and 15 percent add up to the full row.
    */
   public final void buildHeader(boolean showBack, boolean showGift, String title) {
      L10nBundle strings = new L10nBundle("/text");
      Container container;
      (container = this.getContainer()).clear();
      TableLayout layout = new TableLayout(1, 3);
      container.setLayout(layout);
      TableCellSlot leftSlot;
      (leftSlot = layout.getSlot(0, 0)).setHorizontalAlign(4);
      leftSlot.setVerticalAlign(4);
      leftSlot.setWidthPercent(15);
      Button leftButton;
      // With showBack the left cell gets an arrow that navigates back; otherwise it gets a menu
      // icon that opens the categories.
      if(showBack) {
         leftButton = this.createButton("ArrowPrevImage", new BackListener(this));
      } else {
         leftButton = this.createButton("SandwichIcon", new MenuListener(this));
      }

      container.add(leftSlot, leftButton);
      TableCellSlot centerSlot;
      (centerSlot = layout.getSlot(0, 1)).setHorizontalAlign(4);
      centerSlot.setVerticalAlign(4);
      centerSlot.setWidthPercent(70);
      this.hasViewDelegate();
      // When a view delegate exists, the centre shows the update button, whose click needs that
      // delegate; otherwise it shows the logo button.
      container.add(centerSlot, this.hasViewDelegate() ? this.updateButton : this.logoButton);
      this.updateButton.setText(strings.getString("UPDATE"));
      // The fixed title string checked first, or an empty title, shows only the plain logo image
      // with no text. Any other title goes on the logo button after a leading space.
      if(!title.equals("AppsFount") && !title.equals("")) {
         // The listed titles are localization keys: "GAMES" shows the bundle's text for GAMES in
         // upper case, while an unlisted "Chess" shows " CHESS". The match is exact, so "games"
         // counts as unlisted.
         if(!title.equals("SETTINGS") && !title.equals("SUBSCRIPTION") && !title.equals("MENU") && !title.equals("TOP NEW") && !title.equals("TOP PAID") && !title.equals("TOP FREE") && !title.equals("Promo Code") && !title.equals("BOOKS") && !title.equals("AUDIOBOOKS") && !title.equals("GAMES") && !title.equals("APPLICATIONS") && !title.equals("PAID") && !title.equals("NEW") && !title.equals("FREE")) {
            StringBuffer text = new StringBuffer();
            this.logoButton.setText(text.append(" ").append(title.toUpperCase()).toString());
         } else {
            StringBuffer text = new StringBuffer();
            this.logoButton.setText(text.append(" ").append(strings.getString(title).toUpperCase()).toString());
         }

         // The logo image becomes logoButton's icon; the title text set just above stays beside it.
         this.logoButton.setIcon(this.getImageDatabase().getCachedImage("LogoImageOne"));
      } else {
         this.logoButton.setText("");
         this.logoButton.setIcon(this.getImageDatabase().getCachedImage("LogoImage"));
      }

      // Without showGift the third cell stays empty.
      if(showGift) {
         TableCellSlot rightSlot;
         (rightSlot = layout.getSlot(0, 2)).setHorizontalAlign(4);
         rightSlot.setVerticalAlign(4);
         rightSlot.setWidthPercent(15);
         // Subscribers see the remaining day count as text, e.g. 12 gives "12"; other users see
         // the gift image with no text.
         if(ApiClient.settings.isSubscribed()) {
            StringBuffer giftText = new StringBuffer();
            this.giftButton.setText(giftText.append(ApiClient.settings.getDays()).toString());
            container.add(rightSlot, this.giftButton);
         } else {
            this.giftButton.setText("");
            this.giftButton.setIcon(this.getImageDatabase().getCachedImage("GiftImage"));
            container.add(rightSlot, this.giftButton);
         }
      }

   }

   /**
    * Builds a header icon button in the SimpleObject style with a cached image and the given click
    * listener.
    */
   private Button createButton(String imageKey, EventListener listener) {
      Button button;
      (button = new Button()).setStyleName("SimpleObject");
      button.setIcon(this.getImageDatabase().getCachedImage(imageKey));
      button.setListener(listener);
      return button;
   }

   /**
    * Called by UpdateListener. It does nothing without a view delegate; otherwise it wraps the
    * delegate's update URL in a UrlLink and hands it to the registry's link delegate.
    */
   static void handleUpdateClick(HeaderController header) {
      if(header.hasViewDelegate()) {
         String url = header.getViewDelegate().getUpdateUrl();
         UrlLink link = new UrlLink(url);
         header.getMessageSink().accept(link);
      }

   }
}
