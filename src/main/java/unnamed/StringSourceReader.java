package unnamed;

import java.io.IOException;
import java.io.Reader;

public final class StringSourceReader extends Reader {
   private String source;
   private int position = 0;

   public StringSourceReader(String source) {
      this.source = source;
   }

   /**
    * Copies up to remaining chars from the current position. The end test looks at offset, not
    * position.
    */
   public final int read(char[] buffer, int offset, int remaining) throws IOException {
      if (offset >= this.source.length()) {
         return -1;
      } else {
         int n = Math.min(remaining, buffer.length - offset);
         n = Math.min(n, this.source.length() - this.position);
         if (n < 0) {
            throw new IOException("Cannot read");
         } else {
            while(n > 0) {
               buffer[offset++] = this.source.charAt(this.position++);
               n--;
            }

            // n has counted down to 0 by this point, so the return value is 0, not the number of
            // chars copied.
            return n;
         }
      }
   }

   /**
    * Moves position to the end so no chars remain.
    */
   public final void close() {
      this.position = this.source.length();
   }
}
