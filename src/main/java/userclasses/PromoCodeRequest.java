package userclasses;

import unnamed.ClientInfo;
import unnamed.Deferred;
import unnamed.PromoRequest;
import unnamed.TaskSource;

final class PromoCodeRequest implements TaskSource {

	private final StorefrontScreen host;

	private PromoCodeRequest(StorefrontScreen host) {
		this.host = host;
	}

	/**
	 * Submits a promo activation built from the host's request context; the caller also gets the
	 * Deferred to add its own listeners.
	 */
	public final Deferred activatePromoCode() {
		System.out.println("Sending promo code activate request");
		final ClientInfo i = StorefrontScreen.createRequestContextOf(host);
		final PromoRequest q = new PromoRequest(i);

		final Deferred d = StorefrontScreen.getDataStoreOf(host).activatePromo(q);
		d.addSuccessListener(new PromoSuccessCallback(this));
		d.addErrorListener(new PromoFailureCallback(this));
		return d;
	}

	PromoCodeRequest(StorefrontScreen host, byte exc) {
		this(host);
	}

	/**
	 * Gives callbacks access to the private host field.
	 */
	static StorefrontScreen getHost(PromoCodeRequest $) {
		return $.host;
	}
}
