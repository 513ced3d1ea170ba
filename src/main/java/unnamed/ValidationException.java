/*
 * Checked exception with an optional message, adding nothing beyond Exception.
 */
package unnamed;

public final class ValidationException extends Exception {

	public ValidationException() {
	}

	public ValidationException(String message) {
		super(message);
	}
}
