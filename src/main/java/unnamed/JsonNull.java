package unnamed;

/**
 * Stands for the JSON null value.
 */
final class JsonNull {

	/**
	 * A Null object is equal to the null value and to itself.
	 * 
	 * @param object
	 *            An object to test for nullness.
	 * @return true if the object parameter is this object or null.
	 */
	public final boolean equals(Object object) {
		// Being equal to null lets valueToString write it as the JSON literal null.
		return (object == null) || (object == this);
	}

	/**
	 * Get the "null" string value.
	 * 
	 * @return The string "null".
	 */
	public final String toString() {
		return "null";
	}

}
