/*
 * On a cancel event, cancels the host's active query first and then moves the content renderer
 * back one page.
 */
package userclasses;

import unnamed.Event;
import unnamed.EventListener;

final class CancelButtonListener implements EventListener {

	private final StorefrontScreen host;

	CancelButtonListener(StorefrontScreen host) {
		this.host = host;
	}

	public final void handle( Event event ) {
		StorefrontScreen.getActiveQueryOf(host).cancel();
		StorefrontScreen.getContentRendererOf(host).navigateBack();
	}
}
