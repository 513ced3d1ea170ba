/*
 * Thrown by Document's field helpers; as an IOException subtype it is checked.
 */
package unnamed;

import java.io.IOException;

public final class FieldException extends IOException {

	public FieldException() {
	}

	public FieldException(String message) {
		super(message);
	}
}
