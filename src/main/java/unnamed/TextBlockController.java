/*
 * Renders one text block. create takes a caption and a price label from the TextViewFactory data,
 * and applyTextBlock later styles the caption, adds a border to the container for header blocks
 * and swaps one known price disclaimer for a locale image.
 */
package unnamed;

public class TextBlockController extends BaseController {
   private Caption textView;
   private Label priceView;

   /**
    * create must run before applyTextBlock, which uses both views.
    */
   public final void create() {
      super.create();
      this.textView = ((TextViewFactory)this.getData()).createTextView(this.getContainer());
      this.priceView = ((TextViewFactory)this.getData()).getDescriptionIconLabel(this.getContainer());
   }

   public final void applyTextBlock(TextBlock block) {
      TextStyle style;
      String styleName;
      // NORMAL and NORMAL_LEFT share the same style; an unknown style is logged and falls back to
      // "SimpleObject" instead of throwing.
      if((style = block.getStyle()) == TextStyle.NORMAL) {
         styleName = "SimpleObject";
      } else if(style == TextStyle.HEADER) {
         styleName = "Text_Header";
      } else if(style == TextStyle.NORMAL_LEFT) {
         styleName = "SimpleObject";
      } else {
         StringBuffer message = new StringBuffer();
         message.append("Unknown text block style: ");
         System.err.println(message.append(style).toString());
         styleName = "SimpleObject";
      }

      this.textView.setStyleName(styleName);
      this.textView.setText(block.getText());
      if(block.getStyle() == TextStyle.HEADER) {
         // Header blocks give the whole container a shadowed border that is not rounded.
         BorderStyle border = HttpHelper.createBorder(1, 11316396, false, true);
         this.getContainer().getStyle().setBorderStyle(border);
      }

      // The match ignores case. The disclaimer text is cleared and the label shows an icon keyed
      // by locale instead, e.g. locale "de" loads DescriptionIconDE.
      if(this.textView.getText().equalsIgnoreCase("* The final price depends on your mobile operator.")) {
         this.textView.setText("");
         ImageLoader images = this.getImageDatabase();
         StringBuffer key = new StringBuffer();
         this.priceView.setIcon(images.getCachedImage(key.append("DescriptionIcon").append(ApiClient.settings.getLocale().toUpperCase()).toString()));
      }

   }
}
