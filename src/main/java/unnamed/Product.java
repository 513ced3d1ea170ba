/*
 * Keeps one Product per name in a static registry and ties each to the ProductState for its market
 * ID. Products are only created through register, which also subscribes the product to its state,
 * so setting a price on that state can finish the purchase.
 */
package unnamed;

import java.util.Hashtable;

public final class Product {

    private String name;
    private ProductState state;
    private static final Hashtable registry = new Hashtable();

    private Product() {
    }

    public final String getName() {
        return name;
    }

    public final String getMarketId() {
        return state.getMarketId();
    }

    public final ProductState getState() {
        return state;
    }

    public static Product find(String name) {
        if (name == null) {
            throw new NullPointerException("Product name can't be null");
        } else {
            return (Product) registry.get(name);
        }
    }

    public static Product register(String name, String marketId) {
        Product product = find(name);
        if (product == null) {
            product = new Product();
            product.name = name;
            registry.put(name, product);
        }
        // Rebinding happens only when the market ID changes: the product leaves the old state's
        // listener list before joining the new one, so it is never notified by both.
        if (product.state == null || !product.state.getMarketId().equals(marketId)) {
            if (product.state != null) {
                product.state.removeListener(product);
            }
            product.state = ProductState.forMarketId(marketId);
            product.state.addListener(product);
        }
        return product;
    }
}
