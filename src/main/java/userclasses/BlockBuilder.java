/*
 * Turns schema nodes into UI blocks. Each building visit opens a named page template through the
 * host, gets that container's controller from HttpHelper and casts it to the expected screen type.
 * It then passes the node to the controller and returns the container for the caller to place. The
 * empty case throws instead of building a block.
 */
package userclasses;

import unnamed.AppListNode;
import unnamed.AppListScreen;
import unnamed.AppDetails;
import unnamed.BannerContainerScreen;
import unnamed.Container;
import unnamed.DescriptionScreen;
import unnamed.DownloadButtonScreen;
import unnamed.HttpHelper;
import unnamed.RatingNode;
import unnamed.LinkBlockScreen;
import unnamed.LinkNode;
import unnamed.BannerNode;
import unnamed.DescriptionNode;
import unnamed.RatingScreen;
import unnamed.SchemaVisitor;
import unnamed.SearchBarScreen;
import unnamed.TabsBlock;
import unnamed.TabsBlockScreen;
import unnamed.TextBlock;
import unnamed.TextBlockController;
import unnamed.TextNode;

final class BlockBuilder implements SchemaVisitor {

	/**
	 * Host screen used by every building visit to open its template.
	 */
	private final StorefrontScreen host;

	BlockBuilder(StorefrontScreen host) {
		this.host = host;
	}

	public final Object visitAppList( AppListNode n ) {


		final Container children = StorefrontScreen.openPageOf(host, "AppListBlock");
		// The template name and this cast must agree: if the template's controller is a different
		// class, this fails with ClassCastException.
		final AppListScreen screen = (AppListScreen) HttpHelper.getController(children);
		screen.showAppList(n);
		return children;
	}
	/**
	 * Banner nodes come in through visitMap and are bound to the banner container template.
	 */
	public final Object visitMap( BannerNode n ) {
		final Container children = StorefrontScreen.openPageOf(host, "BannerContainer");
		final BannerContainerScreen screen = (BannerContainerScreen) HttpHelper.getController(children);
		screen.bind(n);
		return children;
	}
	/**
	 * Full app details use the full-info template, whose controller is a download-button screen.
	 */
	public final Object visitApp( AppDetails n ) {
		final Container children = StorefrontScreen.openPageOf(host, "FullAppInfoBlock");
		final DownloadButtonScreen screen = (DownloadButtonScreen) HttpHelper.getController(children);
		screen.bind(n);
		return children;
	}
	public final Object visitLink( LinkNode n ) {
		final Container children = StorefrontScreen.openPageOf(host, "LinkBlock");
		final LinkBlockScreen screen = (LinkBlockScreen) HttpHelper.getController(children);
		screen.bind(n);
		return children;
	}
	/**
	 * Text nodes go to the search bar as a suggestion and are not shown as a text block; text
	 * blocks go through visitTextBlock.
	 */
	public final Object visitText(TextNode n) {
		final Container children = StorefrontScreen.openPageOf(host, "SearchBarContainer");
		final SearchBarScreen screen = (SearchBarScreen) HttpHelper.getController(children);
		screen.onSuggestion(n);
		return children;
	}

	public final Object visitEmpty() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public final Object visitTabs( TabsBlock n) {
		final Container children = StorefrontScreen.openPageOf(host, "TabsBlock");
		final TabsBlockScreen screen = (TabsBlockScreen) HttpHelper.getController(children);
		screen.bind(n);
		return children;
	}

	/**
	 * Unlike the other visits, this controller takes the node through applyTextBlock, not bind.
	 */
	public final Object visitTextBlock( TextBlock n ) {
		final Container children = StorefrontScreen.openPageOf(host, "TextBlock");
		final TextBlockController ctl = (TextBlockController) HttpHelper.getController(children);
		ctl.applyTextBlock(n);
		return children;
	}

	public final Object visitRating( RatingNode n ) {
		final Container children = StorefrontScreen.openPageOf(host, "RateContainerBlock");
		final RatingScreen screen = (RatingScreen) HttpHelper.getController(children);
		screen.bind(n);
		return children;
	}

	public final Object visitDescription( DescriptionNode n ) {
		final Container children = StorefrontScreen.openPageOf(host, "DescriptionBlock");
		final DescriptionScreen sc = (DescriptionScreen) HttpHelper.getController(children);
		sc.bind(n);
		return children;
	}
}
