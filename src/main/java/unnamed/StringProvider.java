/*
 * Supplies a version string through its single method.
 */
package unnamed;

public interface StringProvider {
   String getVersion();
}
