/*
 * Builds a promo activation request from the host's request context and sends it to the host's
 * data store. It attaches success and failure callbacks to the returned Deferred and returns that
 * Deferred, so callers can attach further listeners.
 */
package userclasses;

import unnamed.ClientInfo;
import unnamed.Deferred;
import unnamed.PromoRequest;
import unnamed.PromoCodeService;

final class PromoCodeRequest implements PromoCodeService {

	private final StorefrontScreen host;

	private PromoCodeRequest(StorefrontScreen host) {
		this.host = host;
	}

	public final Deferred activatePromoCode() {
		System.out.println("Sending promo code activate request");
		final ClientInfo context = StorefrontScreen.createRequestContextOf(host);
		final PromoRequest request = new PromoRequest(context);

		final Deferred pending = StorefrontScreen.getDataStoreOf(host).activatePromo(request);
		pending.addSuccessListener(new PromoSuccessCallback(this));
		pending.addErrorListener(new PromoFailureCallback(this));
		return pending;
	}

	/**
	 * Package-level entry to the private constructor; the marker byte is ignored.
	 */
	PromoCodeRequest(StorefrontScreen host, byte marker) {
		this(host);
	}

	static StorefrontScreen getHost(PromoCodeRequest request) {
		return request.host;
	}
}
