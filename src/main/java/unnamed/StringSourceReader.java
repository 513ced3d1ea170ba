/*
 * Reader over one String; read copies characters from a cursor into the caller's buffer.
 */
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
    * Copies up to remaining chars from the current position; -1 once the whole source is read.
    */
   public final int read(char[] buffer, int offset, int remaining) throws IOException {
      if (this.position >= this.source.length()) {
         return -1;
      } else {
         // Capped by the request, the buffer room and the characters left: "hello" at position 3
         // with remaining 10 copies 2. A request of 0 returns 0, not -1.
         int n = Math.min(remaining, buffer.length - offset);
         n = Math.min(n, this.source.length() - this.position);
         // Negative only when remaining is negative or offset lies past the buffer end.
         if (n < 0) {
            throw new IOException("Cannot read");
         } else {
            int count = n;
            while(n > 0) {
               buffer[offset++] = this.source.charAt(this.position++);
               n--;
            }

            return count;
         }
      }
   }

   /**
    * Only moves the cursor to the end, so later reads return -1.
    */
   public final void close() {
      this.position = this.source.length();
   }
}
