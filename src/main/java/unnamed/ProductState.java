/*
 * Tracks, per market ID, how far a product's purchase setup has progressed, as a level in state: 0
 * empty, 10 country chosen, 20 operator chosen, 30 price known, 40 promo text set. Each setter
 * checks the level below it, moves the level, and clears what depends on the changed field, so
 * country must come before operator and operator before price. Instances are cached by market ID,
 * loaded once from the persistent store and saved back after most changes.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class ProductState extends PersistentObject {

    protected final String marketId;
    protected int state;
    protected Country country;
    protected Operator operator;
    protected Price price;
    protected String promoMessage;
    protected String promoTitle;
    private final Vector listeners = new Vector();
    /**
     * Filled lazily by forMarketId; setCountryForAll and clearOperatorsExcept read it directly, so
     * forMarketId must have run once before them.
     */
    private static Hashtable byMarketId;
    private static final ObjectStore store;

    static {
        NullableSerializer countrySerializer = new NullableSerializer(Country.createCountrySerializer());
        NullableSerializer operatorSerializer = new NullableSerializer(Operator.createOperatorSerializer());
        StringSerializer priceFieldSerializer = new StringSerializer(true);
        NullableSerializer priceSerializer = new NullableSerializer(new PriceSerializer(priceFieldSerializer));
        StringSerializer textSerializer = new StringSerializer(true);
        store = new ObjectStore("fortumo.ProductState", new ProductStateSerializer(countrySerializer, operatorSerializer, priceSerializer, textSerializer));
    }

    private ProductState(String marketId) {
        this.marketId = marketId;
        this.state = 0;
    }

    public final String getMarketId() {
        return marketId;
    }

    public final Country getCountry() {
        return country;
    }

    public final void setCountry(Country country) {
        // Returns early when the country is the same object or equal to it, so no reset or save
        // happens.
        if (country == this.country || country != null && country.equals(this.country)) {
            return;
        }
        // A new country drops the chosen operator and price; the promo fields stay, but the level
        // falls below 40, so isPromoSet turns false.
        state = country != null ? 10 : 0;
        operator = null;
        price = null;
        this.country = country;
        store.save(this);
    }

    public static void setCountryForAll(Country country) {
        for (Enumeration enumeration = byMarketId.elements(); enumeration.hasMoreElements();) {
            ProductState state1 = (ProductState) enumeration.nextElement();
            state1.setCountry(country);
        }

    }

    public static void clearOperatorsExcept(String label) {
        Operator operator;
        for (Enumeration enumeration = byMarketId.elements(); enumeration.hasMoreElements();) {
            ProductState p = (ProductState) enumeration.nextElement();
            // Keeps only states whose operator has the given label: with label "A", a state
            // holding operator "B" goes back to level 10 and loses its price, while a state with
            // no operator hits setOperator's early return.
            if ((operator = p.operator) == null || !operator.getLabel().equals(label)) {
                p.setOperator(null);
            }
        }

    }

    public final Operator getOperator() {
        return operator;
    }

    public final void setOperator(Operator operator) {
        // Operators compare by label, so one with the same label but a new address or keyword is
        // ignored here and the stored one stays.
        if (operator == this.operator || operator != null && operator.equals(this.operator)) {
            return;
        }
        boolean flag = state >= 10;
        if (!flag) {
            throw new IllegalStateException("Cannot set an operator if the country is not set");
        }
        // Clearing the operator drops the level to 10; either way any price is removed.
        state = operator != null ? 20 : 10;
        price = null;
        this.operator = operator;
        store.save(this);
    }

    public final Price getPrice() {
        return price;
    }

    public final void setPrice(Price price) {
        // Price has no equals of its own, so only the very same object counts as unchanged.
        if (price == this.price || price != null && price.equals(this.price)) {
            return;
        }
        boolean flag = isOperatorSet();
        if (!flag) {
            throw new IllegalStateException("Cannot set a price if the operator is not set");
        }
        this.price = price;
        if (price != null) {
            // Listeners are notified before the save, and a state already at level 40 drops back
            // to 30 here.
            state = 30;
            notifyListeners();
        } else {
            state = 20;
        }
        store.save(this);
    }

    public final String getPromoMessage() {
        return promoMessage;
    }

    public final String getPromoTitle() {
        return promoTitle;
    }

    public final void setPromo(String title, String message) {
        boolean flag = state >= 30;
        if (!flag) {
            throw new IllegalStateException("Cannot set a promo message if the price is not set");
        } else {
            promoMessage = message;
            promoTitle = title;
            state = 40;
            return;
        }
    }

    public final boolean isOperatorSet() {
        return state >= 20;
    }

    public final boolean isPromoSet() {
        return state >= 40;
    }

    public final void addListener(Product product) {
        synchronized (listeners) {
            listeners.addElement(product);
        }
    }

    public final void removeListener(Product product) {
        synchronized (listeners) {
            listeners.removeElement(product);
        }
    }

    private void notifyListeners() {
        synchronized (listeners) {
            // Listeners are copied to an array first, so a callback that adds or removes a
            // listener does not disturb the loop; the lock is still held during the callbacks.
            Product products[] = new Product[listeners.size()];
            listeners.copyInto(products);
            for (int i = 0; i < products.length; i++) {
                CarrierInfo.finishPurchase(products[i]);
            }

        }
    }

    public static ProductState forMarketId(String marketId) {
        // The first call loads every stored record into the cache; later calls use only the cache.
        if (byMarketId == null) {
            byMarketId = new Hashtable();
            PersistentObject apersistentobject[] = store.getRecords();
            for (int i = 0; i < apersistentobject.length; i++) {
                ProductState p = (ProductState) apersistentobject[i];
                ProductState productstate = p;
                byMarketId.put(p.marketId, productstate);
            }

        }
        ProductState productstate1 = (ProductState) byMarketId.get(marketId);
        if (productstate1 == null) {
            // An unknown market ID gets a fresh level-0 state that is cached and saved at once.
            productstate1 = new ProductState(marketId);
            byMarketId.put(marketId, productstate1);
            store.save(productstate1);
        }
        return productstate1;
    }

    public static ProductState[] getAll() {
        PersistentObject apersistentobject[] = store.getRecords();
        ProductState aproductstate[] = new ProductState[apersistentobject.length];
        HttpHelper.copyArray(apersistentobject, aproductstate);
        return aproductstate;
    }

    public final String toString() {
        return (new StringBuffer()).append("ProductState{marketId=").append(marketId).append('}').toString();
    }

    /**
     * Constructor used by ProductStateSerializer; the byte argument is ignored.
     */
    ProductState(String marketId, byte marker) {
        this(marketId);
    }
}
