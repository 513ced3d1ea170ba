/*
 * Pluggable binary encoding; read must consume exactly the bytes that write produced, since
 * serializers nest in one stream.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Serializer {
    public void write(Object object, DataOutput out) throws IOException;
    public Object read(DataInput in) throws IOException;
}
