/*
 * Extends the base entity format by appending the address and keyword after the delegate's
 * version, name and label.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

final class OperatorSerializer implements Serializer {

    private final Serializer delegate;

    OperatorSerializer(Serializer delegate) {
        this.delegate = delegate;
    }

    public final void write(Object value, DataOutput out) throws IOException {
        delegate.write(value, out);
        Operator o = (Operator) value;
        out.writeUTF(Operator.readAddress(o));
        out.writeUTF(Operator.readKeyword(o));
    }

    public final Object read(DataInput in) throws IOException {
        // The delegate builds the Operator instance itself, so it must be the one created for
        // Operator.class, as createOperatorSerializer does.
        Operator o = (Operator) delegate.read(in);
        Operator.writeAddress(o, in.readUTF());
        Operator.writeKeyword(o, in.readUTF());
        return o;
    }
}
