/*
 * Casts the response to a parse result, renders its subscription data on the host, and then
 * renders the page from the same result.
 */
package userclasses;

import unnamed.Consumer;
import unnamed.ParseResult;

final class HomePageResultHandler implements Consumer {

	private final StorefrontScreen host;

	HomePageResultHandler(StorefrontScreen host) {
		this.host = host;
	}

	public final void accept( Object response ) {
		final ParseResult result = (ParseResult)response;
		StorefrontScreen.renderResponseOf(host, result.getSubscription());
		StorefrontScreen.renderPageOf(host, result);
	}
}
