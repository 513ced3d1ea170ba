/*
 * Encodes values of several types by writing a four-byte index of the matching entry, then that
 * entry's serializer output; reading uses the index to choose the decoder. The two arrays are
 * parallel, and their order is part of the stored format.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

final class TypedSerializer implements Serializer {
    private final Class[] types;
    private final Serializer[] serializers;

    TypedSerializer(Class[] types, Serializer[] serializers) {
        this.types = types;
        this.serializers = serializers;
    }

    public final void write(Object object, DataOutput stream) throws IOException {
        // The first type the object's class is assignable to wins, so a supertype listed earlier
        // shadows later subtypes. A null object throws NullPointerException here.
        for (int i = 0; i < types.length; i++) {
            if (this.types[i].isAssignableFrom(object.getClass())) {
                Serializer serializer;
                stream.writeInt(i);
                serializer = this.serializers[i];
                serializer.write(object, stream);
                return;
            }

        }
        throw new IllegalArgumentException("Do not know how to serialize "
                + object
                + "of type "
                + object.getClass());
    }

    public final Object read(DataInput stream) throws IOException {
        Serializer serializer;
        Object object;
        int typeIndex;
        // The index is not checked here; one outside the array throws
        // ArrayIndexOutOfBoundsException.
        typeIndex = stream.readInt();
        serializer = this.serializers[typeIndex];
        object = serializer.read(stream);
        return object;
    }
}
