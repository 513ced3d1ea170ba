/*
 * On a successful activation, logs the success and opens a promo dialog through the renderer of
 * the host that sent the request.
 */
package userclasses;

import unnamed.Consumer;

final class PromoSuccessCallback implements Consumer {

	private final PromoCodeRequest parent;

	PromoSuccessCallback(PromoCodeRequest parent) {
		this.parent = parent;
	}

	public final void accept( Object result ) {
		System.out.println("Promo code activate succeeded");
		StorefrontScreen.getRendererOf(PromoCodeRequest.getHost(parent)).showDialog("promo", "null");
	}
}
