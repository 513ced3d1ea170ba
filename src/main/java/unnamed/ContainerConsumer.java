/*
 * Callback that is handed a container through its single method.
 */
package unnamed;

public interface ContainerConsumer {
   void visitItems(Container container);
}
