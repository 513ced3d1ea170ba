/*
 * Writes a byte array as a four-byte length followed by its bytes, and reads that layout back; a
 * 3-byte array takes 7 bytes.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class ByteArraySerializer implements Serializer {
   public final void write(Object value, DataOutput output) throws IOException {
      byte[] bytes;
      int length = (bytes = (byte[])value).length;
      output.writeInt(length);
      output.write(bytes);
   }

   public final Object read(DataInput input) throws IOException {
      int length = input.readInt();
      // A negative length read from the input makes this allocation throw
      // NegativeArraySizeException.
      byte[] bytes = new byte[length];
      input.readFully(bytes);
      return bytes;
   }
}
