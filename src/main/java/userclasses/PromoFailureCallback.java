/*
 * Logs a failed promo activation and its reason to standard error; the parent request is ignored.
 */
package userclasses;

import unnamed.Consumer;

final class PromoFailureCallback implements Consumer {

	PromoFailureCallback(PromoCodeRequest parent) {
	}

	public final void accept(Object reason) {
		System.err.println("Promo code activate failed");
		System.err.println(new StringBuffer().append("Reason: ").append(reason).toString());
	}
}
