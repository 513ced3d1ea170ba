/*
 * Controller contract: the setters supply a container, a registry and data, and create and destroy
 * bracket its lifetime.
 */
package unnamed;

public interface ViewController {
   void destroy();

   void setContainer(Container container);

   void setRegistry(ComponentRegistry registry);

   void setData(Object data);

   void create();
}
