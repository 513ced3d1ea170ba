/*
 * Writes a string with DataOutput.writeUTF, optionally preceded by a presence flag so that null
 * can be stored.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class StringSerializer implements Serializer {
	private final boolean withNullFlag;

	public StringSerializer(boolean withNullFlag) {
		this.withNullFlag = withNullFlag;
	}

	public StringSerializer() {
		this(true);
	}

	public final void write(Object object, DataOutput out) throws IOException {
		String s;
		
		s = (String) object;

		if (this.withNullFlag) {
			out.writeBoolean(s != null);
			if (s == null) {
				return;
			}
		}
		
		// Writes a two-byte length prefix, then modified UTF-8; e.g. "ab" with the flag takes 1 +
		// 2 + 2 = 5 bytes. Without the flag, a null reaches writeUTF and throws.
		out.writeUTF(s);
	}

	public final Object read(DataInput in) throws IOException {
		String s;

		if (this.withNullFlag) {
			boolean present;
			present = in.readBoolean();
			if (!present) {
				return null;
			}
		}
		
		s = in.readUTF();
		return s;
	}
}
