/*
 * Final, messageless Error built from outside only through its byte constructor.
 */
package unnamed;

final class SentinelError extends Error {
   private SentinelError() {
   }

   SentinelError(byte marker) {
      this();
   }
}
