/*
 * Checked exception with an optional message, adding nothing beyond Exception.
 */
package unnamed;

public final class DocumentException extends Exception {

	public DocumentException() {
	}

	public DocumentException(String message) {
		super(message);
	}
}
