/*
 * Reports a failed query to standard error, naming the query. A Throwable cause gets its stack
 * trace printed; any other cause is printed as text. The host argument is not kept.
 */
package userclasses;

import unnamed.Consumer;
import unnamed.Request;

final class QueryFailureLogger implements Consumer {

	private final Request query;

	QueryFailureLogger(StorefrontScreen host, Request query) {
		this.query = query;
	}

	public final void accept( Object cause ) {
		System.err.println(new StringBuffer().append("Query failed for ").append(query).toString());
		if (cause instanceof Throwable) {
			System.err.println("Stacktrace:");
			Throwable e = (Throwable)cause;
			e.printStackTrace();
			return;
		}
		System.err.println(new StringBuffer().append("Reason: ").append(cause).toString());
	}
}
