/*
 * Serializes a Hashtable as an entry count followed by key and value pairs, each written by the
 * serializer given for its role, and reads them back into a new table. For two entries it writes
 * 2, then key1, value1, key2, value2.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public final class HashtableSerializer implements Serializer {
   private final Serializer keySerializer;
   private final Serializer valueSerializer;

   /**
    * Both serializers are required; if either is null, the constructor throws
    * NullPointerException.
    */
   public HashtableSerializer(Serializer keySerializer, Serializer valueSerializer) {
      if(keySerializer != null && valueSerializer != null) {
         this.keySerializer = keySerializer;
         this.valueSerializer = valueSerializer;
      } else {
         throw new NullPointerException();
      }
   }

   public final void write(Object value, DataOutput output) throws IOException {
      Hashtable table = (Hashtable)value;
      int remaining = table.size();
      output.writeInt(remaining);
      Enumeration keys = table.keys();

      while(keys.hasMoreElements()) {
         Object key = keys.nextElement();
         Object entry = table.get(key);
         this.keySerializer.write(key, output);
         this.valueSerializer.write(entry, output);
         --remaining;
      }

      // Throws IllegalStateException when the number of enumerated entries differs from the count
      // written first.
      if(remaining != 0) {
         throw new IllegalStateException();
      }
   }

   public final Object read(DataInput input) throws IOException {
      Hashtable table = new Hashtable();

      // A zero or negative count yields an empty table; if a key repeats, its last value wins.
      for(int remaining = input.readInt(); remaining > 0; --remaining) {
         table.put(this.keySerializer.read(input), this.valueSerializer.read(input));
      }

      return table;
   }
}
