/*
 * Stores a Price as an int version 0 followed by amount and currency, each encoded by the delegate
 * string serializer.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

final class PriceSerializer implements Serializer {

    private final Serializer delegate;
    private int version;

    PriceSerializer(Serializer serializer) {
        version = 0;
        delegate = serializer;
    }

    public final void write(Object value, DataOutput out) throws IOException {
        out.writeInt(0);
        Price o = (Price) value;
        delegate.write(Price.readAmount(o), out);
        delegate.write(Price.readCurrency(o), out);

    }

    public final Object read(DataInput in) throws IOException {
        int readInt = in.readInt();
        switch (readInt) {
            case 0:
                Price price = new Price();
                // Amount is read before currency, the same order the writer uses; any version
                // other than 0 ends in an IllegalStateException.
                price.setAmount((String) delegate.read(in));
                price.setCurrency((String) delegate.read(in));
                return price;
        }
        throw new IllegalStateException("Unknown price data version: " + readInt);
    }
}
