/*
 * Shared base for view controllers. The host injects a container, a data object and a component
 * registry through the setters, and subclasses read them back in create. Every service getter
 * forwards to the registry, so setRegistry must run before any getter is used, or the getter
 * throws NullPointerException. Here create and destroy do nothing and exist to be overridden.
 */
package unnamed;

public abstract class BaseController implements ViewController {
   private Container container;
   private Object data;
   /**
    * Package-visible and null until setRegistry is called.
    */
   ComponentRegistry registry;

   public void create() {
   }

   public void destroy() {
   }

   protected final Container getContainer() {
      return this.container;
   }

   public final void setContainer(Container container) {
      this.container = container;
   }

   protected final Object getData() {
      return this.data;
   }

   public final void setData(Object data) {
      this.data = data;
   }

   public final void setRegistry(ComponentRegistry registry) {
      this.registry = registry;
   }

   protected final ImageLoader getImageDatabase() {
      return this.registry.getImageDatabase();
   }

   /**
    * The message sink is the registry's link delegate.
    */
   public final MessageSink getMessageSink() {
      return this.registry.getLinkDelegate();
   }

   public final ExtendedSettingsStore getPayment() {
      return this.registry.getPayment();
   }

   public final NavigationControls getNavigation() {
      return this.registry.getNavigation();
   }

   public final AnalyticsTracker getStatisticsService() {
      return this.registry.getStatisticsService();
   }

   public final ConfigValues getViewDelegate() {
      return this.registry.getViewDelegate();
   }

   public final boolean hasViewDelegate() {
      return this.registry.hasViewDelegate();
   }
}
