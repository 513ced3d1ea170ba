/*
 * Receives schema values; the header sends its update link through it.
 */
package unnamed;

public interface MessageSink {
   void accept(SchemaValue value);
}
