/*
 * Writes and reads a NamedEntity as an int version 0 followed by name and label in modified UTF-8.
 * On read it rebuilds an instance of the class given at construction, so subclasses such as
 * Operator come back with their own type.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

final class NamedEntitySerializer implements Serializer {

    private final Class type;

    NamedEntitySerializer(Class clazz) {
        this.type = clazz;
    }

    public final void write(Object value, DataOutput out) throws IOException {
        out.writeInt(0);
        NamedEntity e = (NamedEntity) value;
        out.writeUTF(e.getName());
        out.writeUTF(e.getLabel());
    }

    public final Object read(DataInput in) throws IOException {
        int version = in.readInt();
        switch (version) {
            case 0:
                NamedEntity e;
                try {
                    // Needs a public no-argument constructor on the target class; failure to
                    // create an instance is logged and turned into an IllegalStateException.
                    e = (NamedEntity) type.newInstance();
                } catch (InstantiationException ex) {
                    System.err.println(ex.getMessage());
                    ex.printStackTrace();
                    throw new IllegalStateException("Failed to create instance for class: " + type.getName());
                } catch (IllegalAccessException ex) {
                    System.err.println(ex.getMessage());
                    ex.printStackTrace();
                    throw new IllegalStateException("Failed to create instance for class: " + type.getName());
                }
                // Name is read before label, matching the write order.
                e.setName(in.readUTF());
                e.setLabel(in.readUTF());
                return e;
            default:
                throw new IllegalStateException("Unknown NamedEntity data version: " + version);
        }
    }
}
