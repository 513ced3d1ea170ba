package userclasses;

import unnamed.Event;
import unnamed.EventListener;

/**
 * Handles a tap on a storefront item by asking the owner for its sound service.
 */
final class ItemActionHandler implements EventListener {
    private final ItemTreeVisitor parent;

    ItemActionHandler(ItemTreeVisitor parent) {
        this.parent = parent;
    }

    public final void handle(Event event) {
        StorefrontScreen owner = ItemTreeVisitor.getOwner(parent);
        // The returned service is discarded. Its only effect is the lazy creation inside
        // getSoundService.
        owner.getSoundService();
    }
}
