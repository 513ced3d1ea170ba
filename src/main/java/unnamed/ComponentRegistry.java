package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class ComponentRegistry {
    /**
     * Class caches filled lazily through loadClass on first use and reused afterwards as target
     * types for ValueOps.coerce.
     */
    private static Class doubleClass;
    private static Class longClass;
    /**
     * Collaborator slots stay null until set; validateComponents requires all of them except
     * viewDelegate, cardDelegate and eventHandler.
     */
    private ImageLoader imageDatabase;
    private ComponentProvider feedBlockComponentFactory;
    private ViewProvider feedViewFactory;
    private TextSink searchDelegate;
    private ItemViewProvider shortAppInfoComponentFactory;
    private MessageSink linkDelegate;
    private ExtendedSettingsStore payment;
    private StringProvider applicationInfo;
    private NavigationControls navigation;
    private AnalyticsTracker statisticsService;
    private ConfigValues viewDelegate;
    private ContainerConsumer soundUtils;
    private ToggleControl soundService;
    private RatingChangeService ratingChangeService;
    private SubscribeChangeService cardDelegate;
    private PromoCodeService eventHandler;

    /**
     * Reads a value as a condition through ValueOps.toBoolean: null, "" and any string other than
     * "true" in any case are false, while any non-string object, even Integer 0, is true.
     */
    public static boolean isTrue(Object value) {
        return ValueOps.toBoolean(value, null);
    }

    /**
     * operator is the operator character: 37 '%', 42 '*', 43 '+', 45 '-', 47 '/'.
     */
    public static Object evaluate(Object op1, Object op2, int operator) {
        // Multiplication, addition and subtraction share ValueOps.arithmetic, while modulo and
        // division follow their own rules below; any other code throws IllegalStateException.
        switch(operator) {
        case 37:
            return modulo(op1, op2, null);
        case 42:
        case 43:
        case 45:
            return ValueOps.arithmetic(op1, op2, operator, null);
        case 47:
            return divide(op1, op2, null);
        default:
            throw new IllegalStateException();
        }
    }

    /**
     * Remainder with integer or floating semantics, chosen from the operands' types.
     */
    private static Object modulo(Object op1, Object op2, HttpHelper unused) {
        // Two nulls give Integer 0 without coercion; a single null falls through and coerces to
        // zero, so null % 5 gives Long 0.
        if (op1 == null && op2 == null) {
            return new Integer(0);
        } else {
            // Integer path when neither operand is a Float, Double or string containing '.', 'e'
            // or 'E': "7" % 3 gives Long 1, and the sign follows the left operand, so -7 % 3 gives
            // Long -1.
            if ((op1 == null || !ValueOps.isFloatingPoint(op1) && !ValueOps.isDecimalString(op1)) && (op2 == null || !ValueOps.isFloatingPoint(op2) && !ValueOps.isDecimalString(op2))) {
                long currentLongLeftOperand = ValueOps.toLong(ValueOps.coerce(op1, longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass, null));
                long currentLongRightOperand = ValueOps.toLong(ValueOps.coerce(op2, longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass, null));

                try {
                    // A zero right operand makes the long remainder throw ArithmeticException,
                    // which the catch turns into Integer 0.
                    return new Long(currentLongLeftOperand % currentLongRightOperand);
                } catch (Exception e) {
                    return new Integer(0);
                }
            } else {
                // Any floating or decimal-string operand takes the double path: 7.5 % 2 gives
                // Double 1.5.
                double currentDoubleLeftOperand = ValueOps.toDouble(ValueOps.coerce(op1, doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass, null));
                double currentDoubleRightOperand = ValueOps.toDouble(ValueOps.coerce(op2, doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass, null));

                try {
                    return new Double(currentDoubleLeftOperand % currentDoubleRightOperand);
                } catch (Exception e) {
                    return new Integer(0);
                }
            }
        }
    }

    /**
     * Any code other than 32, 33 and 45 throws IllegalStateException.
     */
    public static Object unaryOp(Object op1, int operator) {
        switch(operator) {
        // Emptiness test: TRUE only for null, "", an empty Object array, an empty Vector or an
        // empty Hashtable; "0", Integer 0 and Boolean.FALSE are all FALSE.
        case 32:
            if (op1 == null) {
                return Boolean.TRUE;
            } else if ("".equals(op1)) {
                return Boolean.TRUE;
            } else if (op1 instanceof Object[] && ((Object[])op1).length == 0) {
                return Boolean.TRUE;
            } else if (op1 instanceof Vector && ((Vector)op1).isEmpty()) {
                return Boolean.TRUE;
            } else {
                if (op1 instanceof Hashtable) {
                    if (((Hashtable)op1).isEmpty()) {
                        return Boolean.TRUE;
                    }
                }

                return Boolean.FALSE;
            }
        case 33:
            // Negates ValueOps.toBoolean, so "false" and "" give TRUE, but Integer 0 gives FALSE
            // because any non-string object counts as true.
            return !ValueOps.toBoolean(op1, null) ? Boolean.TRUE : Boolean.FALSE;
        // Numeric negation that keeps the operand's wrapper type where it can.
        case 45:
            // Null negates to Integer 0 instead of failing.
            if (op1 == null) {
                return new Integer(0);
            } else if (op1 instanceof String) {
                // A string without '.', 'e' or 'E' is read as long: "5" gives Long -5, and "abc"
                // coerces to 0 and gives Long 0; otherwise the double path turns "2.5" into Double
                // -2.5.
                if (!ValueOps.isDecimalString(op1)) {
                    long currentLongLeftOperand = ValueOps.toLong(ValueOps.coerce(op1, longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass, null));
                    return new Long(-currentLongLeftOperand);
                } else {
                    double currentDoubleLeftOperand = ValueOps.toDouble(ValueOps.coerce(op1, doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass, null));
                    return new Double(-currentDoubleLeftOperand);
                }
            } else if (op1 instanceof Byte) {
                // Negation happens in int and is narrowed back, so the minimum wraps to itself:
                // Byte -128 negates to 128, which casts back to -128. Short behaves the same way.
                return new Byte((byte)(-(Byte)op1));
            } else if (op1 instanceof Short) {
                return new Short((short)(-(Short)op1));
            } else if (op1 instanceof Integer) {
                return new Integer(-(Integer)op1);
            } else if (op1 instanceof Long) {
                return new Long(-(Long)op1);
            } else if (op1 instanceof Float) {
                return new Float(-(Float)op1);
            } else if (op1 instanceof Double) {
                return new Double(-(Double)op1);
            } else {
                // Any other type, such as Boolean or Character, yields Integer 0.
                return new Integer(0);
            }
        default:
            throw new IllegalStateException();
        }
    }

    /**
     * Division always runs in double, so integer operands do not truncate: 7 / 2 gives Double 3.5,
     * and a zero divisor follows double rules, so 1 / 0 gives Infinity.
     */
    private static Object divide(Object op1, Object op2, HttpHelper unused) {
        // Two nulls give Integer 0; one null coerces to 0.0, so null / 4 gives Double 0.0.
        if (op1 == null && op2 == null) {
            return new Integer(0);
        } else {
            double currentDoubleLeftOperand = ValueOps.toDouble(ValueOps.coerce(op1, doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass, null));
            double currentDoubleRightOperand = ValueOps.toDouble(ValueOps.coerce(op2, doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass, null));

            try {
                return new Double(currentDoubleLeftOperand / currentDoubleRightOperand);
            } catch (Exception e) {
                return new Integer(0);
            }
        }
    }

    /**
     * Rethrows the checked ClassNotFoundException as NoClassDefFoundError, so the lazy cache
     * expressions need no try block.
     */
    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public ImageLoader getImageDatabase() {
        return this.imageDatabase;
    }

    public ComponentProvider getFeedBlockComponentFactory() {
        return this.feedBlockComponentFactory;
    }

    public ViewProvider getFeedViewFactory() {
        return this.feedViewFactory;
    }

    public TextSink getSearchDelegate() {
        return this.searchDelegate;
    }

    public ItemViewProvider getShortAppInfoComponentFactory() {
        return this.shortAppInfoComponentFactory;
    }

    public MessageSink getLinkDelegate() {
        return this.linkDelegate;
    }

    public ExtendedSettingsStore getPayment() {
        return this.payment;
    }

    public StringProvider getApplicationInfo() {
        return this.applicationInfo;
    }

    public NavigationControls getNavigation() {
        return this.navigation;
    }

    public AnalyticsTracker getStatisticsService() {
        return this.statisticsService;
    }

    public ContainerConsumer getSoundUtils() {
        return this.soundUtils;
    }

    public ToggleControl getSoundService() {
        return this.soundService;
    }

    public RatingChangeService getRatingChangeService() {
        return this.ratingChangeService;
    }

    public SubscribeChangeService getCardDelegate() {
        return this.cardDelegate;
    }

    public PromoCodeService getEventHandler() {
        return this.eventHandler;
    }

    public ConfigValues getViewDelegate() {
        return this.viewDelegate;
    }

    /**
     * True once setViewDelegate has stored a non-null value; validateComponents never checks this
     * slot.
     */
    public boolean hasViewDelegate() {
        return viewDelegate != null;
    }

    public void setImageDatabase(ImageLoader imageDatabase) {
        this.imageDatabase = imageDatabase;
    }

    public void setFeedBlockComponentFactory(ComponentProvider feedBlockComponentFactory) {
        this.feedBlockComponentFactory = feedBlockComponentFactory;
    }

    public void setFeedViewFactory(ViewProvider feedViewFactory) {
        this.feedViewFactory = feedViewFactory;
    }

    public void setSearchDelegate(TextSink searchDelegate) {
        this.searchDelegate = searchDelegate;
    }

    public void setShortAppInfoComponentFactory(ItemViewProvider shortAppInfoComponentFactory) {
        this.shortAppInfoComponentFactory = shortAppInfoComponentFactory;
    }

    public void setLinkDelegate(MessageSink linkDelegate) {
        this.linkDelegate = linkDelegate;
    }

    public void setPayment(ExtendedSettingsStore payment) {
        this.payment = payment;
    }

    public void setNavigation(NavigationControls navigation) {
        this.navigation = navigation;
    }

    public void setStatisticsService(AnalyticsTracker statisticsService) {
        this.statisticsService = statisticsService;
    }

    public void setApplicationInfo(StringProvider applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public void setViewDelegate(ConfigValues viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    public void setSoundUtils(ContainerConsumer soundUtils) {
        this.soundUtils = soundUtils;
    }

    public void setSoundService(ToggleControl soundService) {
        this.soundService = soundService;
    }

    public void setRatingChangeService(RatingChangeService ratingChangeService) {
        this.ratingChangeService = ratingChangeService;
    }

    public void setCardDelegate(SubscribeChangeService cardDelegate) {
        this.cardDelegate = cardDelegate;
    }

    public void setEventHandler(PromoCodeService eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * Checks the slots in field order and throws at the first null one, naming it in the message.
     * imageDatabase throws IllegalStateException, but the others throw IllegalArgumentException,
     * so a caller must catch both types. viewDelegate, cardDelegate and eventHandler are not
     * checked and may still be null after this returns.
     */
    public void validateComponents() {
        if (this.imageDatabase == null) {
            throw new IllegalStateException("imageDatabase is null");
        } else if (this.feedBlockComponentFactory == null) {
            throw new IllegalArgumentException("feedBlockComponentFactory is null");
        } else if (this.feedViewFactory == null) {
            throw new IllegalArgumentException("feedViewFactory is null");
        } else if (this.searchDelegate == null) {
            throw new IllegalArgumentException("searchDelegate is null");
        } else if (this.shortAppInfoComponentFactory == null) {
            throw new IllegalArgumentException("shortAppInfoComponentFactory is null");
        } else if (this.linkDelegate == null) {
            throw new IllegalArgumentException("linkDelegate is null");
        } else if (this.payment == null) {
            throw new IllegalArgumentException("payment is null");
        } else if (this.applicationInfo == null) {
            throw new IllegalArgumentException("applicationInfo is null");
        } else if (this.navigation == null) {
            throw new IllegalArgumentException("navigation is null");
        } else if (this.statisticsService == null) {
            throw new IllegalArgumentException("statisticsService is null");
        } else if (this.soundUtils == null) {
            throw new IllegalArgumentException("soundUtils is null");
        } else if (this.soundService == null) {
            throw new IllegalArgumentException("soundService is null");
        } else if (this.ratingChangeService == null) {
            throw new IllegalArgumentException("ratingChangeService is null");
        }
    }
}
