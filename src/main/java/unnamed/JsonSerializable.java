/*
 * Lets a value supply its own JSON text when serialized.
 */
package unnamed;

public interface JsonSerializable {

	String toJsonString();

}
