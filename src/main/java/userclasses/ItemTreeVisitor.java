/*
 * Walks a container tree depth first and attaches a new ItemActionHandler to every Button, so a
 * tap can reach the owning StorefrontScreen through getOwner.
 */
package userclasses;

import unnamed.Button;
import unnamed.UiComponent;
import unnamed.Container;
import unnamed.ContainerConsumer;

final class ItemTreeVisitor implements ContainerConsumer {
    private final StorefrontScreen owner;

    public ItemTreeVisitor(StorefrontScreen owner) {
        this.owner = owner;
    }

    /**
     * Nested Containers are searched recursively, and components that are neither kind are
     * skipped; an empty container does nothing.
     */
    public final void visitItems(Container container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            UiComponent element = container.getChild(i);
            if (element instanceof Button) {
                Button button = (Button) element;
                button.setListener(new ItemActionHandler(this));
            } else if (element instanceof Container) {
                visitItems((Container) element);
            }
        }
    }

    static StorefrontScreen getOwner(ItemTreeVisitor visitor) {
        return visitor.owner;
    }
}
