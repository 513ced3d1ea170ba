/*
 * Dispatches an action value by its kind: a plain value is sent as a request through the host
 * screen, with JSON errors only printed, and a URL is opened with the host's URL opener. Both of
 * these return null.
 */
package userclasses;

import unnamed.JsonException;
import unnamed.UrlLink;
import unnamed.ValueNode;
import unnamed.ValueVisitor;

final class ActionHandler implements ValueVisitor {

	private final StorefrontScreen host;

	ActionHandler(StorefrontScreen host) {
		this.host = host;
	}

	public final Object visitValue( ValueNode value ) {
		try {
			StorefrontScreen.sendRequestOf( host, value.getValue() );
		} catch (JsonException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * A null action is rejected with an exception instead of being ignored.
	 */
	public final Object visitNull() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public final Object visitUrl(UrlLink n) {
		final String link = n.getUrl();
		// URL references are handed to the host's URL opener.
		StorefrontScreen.getUrlOpenerOf(host).openUrl(link);
		return null;
	}
}
