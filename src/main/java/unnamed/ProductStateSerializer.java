/*
 * Encodes a ProductState as an int version, the market ID and the level, then country, operator,
 * price and the two promo texts through the injected serializers. Writing always uses version 1.
 * Reading accepts version 0 records, which stop after the price, and version 1 records, and
 * rebuilds the object through the package constructor with its fields set directly.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

final class ProductStateSerializer implements Serializer {

    private final Serializer countrySerializer;
    private final Serializer operatorSerializer;
    private final Serializer priceSerializer;
    private final Serializer textSerializer;

    ProductStateSerializer(Serializer countrySerializer, Serializer operatorSerializer, Serializer priceSerializer, Serializer textSerializer) {
        this.countrySerializer = countrySerializer;
        this.operatorSerializer = operatorSerializer;
        this.priceSerializer = priceSerializer;
        this.textSerializer = textSerializer;
    }

    public final void write(Object value, DataOutput out) throws IOException {
        ProductState state1 = (ProductState) value;
        // A new number here needs a matching case in read, since older records keep their own
        // version.
        out.writeInt(1);
        out.writeUTF(state1.marketId);
        out.writeInt(state1.state);
        countrySerializer.write(state1.country, out);
        operatorSerializer.write(state1.operator, out);
        priceSerializer.write(state1.price, out);
        textSerializer.write(state1.promoTitle, out);
        textSerializer.write(state1.promoMessage, out);
    }

    public final Object read(DataInput in) throws IOException {
        int readInt = in.readInt();
        switch (readInt) {
            // Version 0 has no promo fields, so they stay null in the result.
            case 0: {
                String marketId = in.readUTF();
                int state1 = in.readInt();
                Country country = (Country) countrySerializer.read(in);
                Operator operator = (Operator) operatorSerializer.read(in);
                Price price = (Price) priceSerializer.read(in);
                // Listeners are not stored, so the rebuilt state starts with none.
                ProductState state = new ProductState(marketId, (byte) 0);
                state.state = state1;
                state.country = country;
                state.operator = operator;
                state.price = price;
                return state;
            }

            case 1: {
                String marketId = in.readUTF();
                int state1 = in.readInt();
                Country country = (Country) countrySerializer.read(in);
                Operator operator = (Operator) operatorSerializer.read(in);
                Price price = (Price) priceSerializer.read(in);
                // Title is read before message, matching the write order.
                String promoTitle = (String) textSerializer.read(in);
                String promoMessage = (String) textSerializer.read(in);
                ProductState state = new ProductState(marketId, (byte) 0);
                state.state = state1;
                state.country = country;
                state.operator = operator;
                state.price = price;
                state.promoTitle = promoTitle;
                state.promoMessage = promoMessage;
                return state;
            }
        }
        // Any other version fails rather than guessing at the layout.
        throw new IllegalStateException((new StringBuffer()).append("Unknown ProductState serializer version: ").append(readInt).toString());
    }
}
