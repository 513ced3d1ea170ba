/*
 * Wraps another serializer so null values can be written: a boolean presence flag precedes the
 * wrapped encoding, and reading mirrors it.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class NullableSerializer implements Serializer {
    private final Serializer valueSerializer;

    public NullableSerializer(Serializer serializer) {
        this.valueSerializer = serializer;
    }

    public final void write(Object object, DataOutput out) throws IOException {
        boolean present = object != null;
        out.writeBoolean(present);
        if (present) {
            this.valueSerializer.write(object, out);
        }
    }

    public final Object read(DataInput in) throws IOException {
        boolean present;

        present= in.readBoolean();

        // A false flag returns null without reading further, matching write, which emits nothing
        // after it.
        if (present) {
            return this.valueSerializer.read(in);
        } else {
            return null;
        }
    }
}
