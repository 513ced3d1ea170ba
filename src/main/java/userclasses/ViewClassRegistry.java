/*
 * Table from form container names to controller classes. StorefrontScreen builds one in
 * beforeLoad, and createViewController instantiates the class found under a container's name. Each
 * class comes from a static cache field on StorefrontScreen, so Class.forName runs only for fields
 * that are still null. A missing class throws NoClassDefFoundError out of this constructor, and
 * any name absent from the table gets no controller.
 */
package userclasses;

import java.util.Hashtable;

final class ViewClassRegistry extends Hashtable
{

    /**
     * Keys must match container names exactly. Hashtable rejects null values, but loadClass never
     * returns null, so each put either stores a class or the constructor fails before the table is
     * complete.
     */
    ViewClassRegistry(StorefrontScreen storefront)
    {
        put("ShortAppInfoBlock", StorefrontScreen.shortAppInfoBlockClass != null ? StorefrontScreen.shortAppInfoBlockClass : (StorefrontScreen.shortAppInfoBlockClass = StorefrontScreen.loadClass("unnamed.ShortAppInfoBlock")));
        put("FeedContainer", StorefrontScreen.feedContainerClass != null ? StorefrontScreen.feedContainerClass : (StorefrontScreen.feedContainerClass = StorefrontScreen.loadClass("unnamed.FeedContainer")));
        put("MainForm", StorefrontScreen.mainFormClass != null ? StorefrontScreen.mainFormClass : (StorefrontScreen.mainFormClass = StorefrontScreen.loadClass("unnamed.MainForm")));
        put("SearchBarContainer", StorefrontScreen.searchBarContainerClass != null ? StorefrontScreen.searchBarContainerClass : (StorefrontScreen.searchBarContainerClass = StorefrontScreen.loadClass("unnamed.SearchBarScreen")));
        put("AppListBlock", StorefrontScreen.appListBlockClass != null ? StorefrontScreen.appListBlockClass : (StorefrontScreen.appListBlockClass = StorefrontScreen.loadClass("unnamed.AppListScreen")));
        put("TabsBlock", StorefrontScreen.tabsBlockClass != null ? StorefrontScreen.tabsBlockClass : (StorefrontScreen.tabsBlockClass = StorefrontScreen.loadClass("unnamed.TabsBlockScreen")));
        put("BannerContainer", StorefrontScreen.bannerContainerClass != null ? StorefrontScreen.bannerContainerClass : (StorefrontScreen.bannerContainerClass = StorefrontScreen.loadClass("unnamed.BannerContainerScreen")));
        put("TextBlock", StorefrontScreen.textBlockClass != null ? StorefrontScreen.textBlockClass : (StorefrontScreen.textBlockClass = StorefrontScreen.loadClass("unnamed.TextBlockController")));
        put("LinkBlock", StorefrontScreen.linkBlockClass != null ? StorefrontScreen.linkBlockClass : (StorefrontScreen.linkBlockClass = StorefrontScreen.loadClass("unnamed.LinkBlockScreen")));
        // FullAppInfoBlock is served by DownloadButtonScreen, so a container with that name gets
        // that controller.
        put("FullAppInfoBlock", StorefrontScreen.fullAppInfoBlockClass != null ? StorefrontScreen.fullAppInfoBlockClass : (StorefrontScreen.fullAppInfoBlockClass = StorefrontScreen.loadClass("unnamed.DownloadButtonScreen")));
        // RateContainerBlock here and RateContainer further down both resolve to RatingScreen,
        // each through its own cache field.
        put("RateContainerBlock", StorefrontScreen.rateContainerBlockClass != null ? StorefrontScreen.rateContainerBlockClass : (StorefrontScreen.rateContainerBlockClass = StorefrontScreen.loadClass("unnamed.RatingScreen")));
        put("DescriptionBlock", StorefrontScreen.descriptionBlockClass != null ? StorefrontScreen.descriptionBlockClass : (StorefrontScreen.descriptionBlockClass = StorefrontScreen.loadClass("unnamed.DescriptionScreen")));
        put("SettingsContainer", StorefrontScreen.settingsContainerClass != null ? StorefrontScreen.settingsContainerClass : (StorefrontScreen.settingsContainerClass = StorefrontScreen.loadClass("unnamed.SettingsScreen")));
        put("HeadContainer", StorefrontScreen.headContainerClass != null ? StorefrontScreen.headContainerClass : (StorefrontScreen.headContainerClass = StorefrontScreen.loadClass("unnamed.HeaderController")));
        put("RateContainer", StorefrontScreen.rateContainerClass != null ? StorefrontScreen.rateContainerClass : (StorefrontScreen.rateContainerClass = StorefrontScreen.loadClass("unnamed.RatingScreen")));
        // AboutContainer maps to WelcomeScreen; showAbout opens its page under this name.
        put("AboutContainer", StorefrontScreen.aboutContainerClass != null ? StorefrontScreen.aboutContainerClass : (StorefrontScreen.aboutContainerClass = StorefrontScreen.loadClass("unnamed.WelcomeScreen")));
        put("SubscribeBlock", StorefrontScreen.subscribeBlockClass != null ? StorefrontScreen.subscribeBlockClass : (StorefrontScreen.subscribeBlockClass = StorefrontScreen.loadClass("unnamed.SubscribeScreen")));
        // This second "SubscribeBlock" put replaces the entry just above with the same controller
        // class, cached in a field of its own.
        put("SubscribeBlock", StorefrontScreen.trialSubscribeBlockClass != null ? StorefrontScreen.trialSubscribeBlockClass : (StorefrontScreen.trialSubscribeBlockClass = StorefrontScreen.loadClass("unnamed.SubscribeScreen")));
        put("PromoCodeContainer", StorefrontScreen.promoCodeContainerClass != null ? StorefrontScreen.promoCodeContainerClass : (StorefrontScreen.promoCodeContainerClass = StorefrontScreen.loadClass("unnamed.PromoCodeScreen")));
        // SomeDialog and LoadingDialog share DialogScreen, again with separate cache fields.
        put("SomeDialog", StorefrontScreen.someDialogClass != null ? StorefrontScreen.someDialogClass : (StorefrontScreen.someDialogClass = StorefrontScreen.loadClass("unnamed.DialogScreen")));
        put("LoadingDialog", StorefrontScreen.loadingDialogClass != null ? StorefrontScreen.loadingDialogClass : (StorefrontScreen.loadingDialogClass = StorefrontScreen.loadClass("unnamed.DialogScreen")));
        // Last entry; a container name added elsewhere gets a controller only if it is also put
        // into this table.
        put("ConfirmDownloadDialog", StorefrontScreen.confirmDownloadDialogClass != null ? StorefrontScreen.confirmDownloadDialogClass : (StorefrontScreen.confirmDownloadDialogClass = StorefrontScreen.loadClass("unnamed.ConfirmDownloadScreen")));
    }
}
