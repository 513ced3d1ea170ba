package unnamed;

/**
 * Receives a container.
 */
public interface ContainerConsumer {
   void accept(Container container);
}
