/*
 * Adapts a key/value store interface to in-app purchases: a key names a product and a value
 * qualifies one purchase of it. storePair starts a purchase flow, while hasPair and contains
 * answer from confirmed transactions. attach must run before anything that schedules work, since
 * it saves the config and creates the single Timer on which a retry task and a transaction polling
 * task run one after another. Confirmations come back through the notifier registered in the
 * constructor and fan out to listeners on new threads, working from a snapshot copied under the
 * listeners lock.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;

public final class FortumoSdk implements ExtendedSettingsStore {
    /**
     * Adding and copying lock this vector, and notifications work on copies, so a listener can
     * register while others are being called.
     */
    private final Vector listeners;
    /**
     * Created by attach; scheduleTimers needs it set first.
     */
    private Timer timer;
    private final LocalizedStrings strings;

    public FortumoSdk() {
        this.strings = new LocalizedStrings("/text/fortumo");
        this.listeners = new Vector();
        // Makes this instance the global purchase callback; a later instance replaces it.
        CarrierInfo.setCallback(new PurchaseNotifier(this));
    }

    public final void storePair(String key, String value) {
        final Transaction[] transactions = Transaction.find(key, value);
        Transaction transaction = null;
        // A confirmed transaction for this pair stops the call before any flow starts.
        for (int i = 0; i < transactions.length; ++i) {
            if (transactions[i].isConfirmed()) {
                System.err.println("Product " + key + "/ " + value + " is already purchased!");
                return;
            }
        }
        // Reuses the first transaction that is neither archived nor awaiting a reply; if none
        // qualifies, the flow receives null.
        for (int i = 0; i < transactions.length; ++i) {
            if (!transactions[i].isArchived() && !transactions[i].isAwaitingReply()) {
                transaction = transactions[i];
                break;
            }
        }
        final Product product = Product.find(key);
        if (product == null) {
            System.err.println("No product present for name " + key);
        }
        final PurchaseController flow = new PurchaseController(CarrierInfo.getConfig(), this.strings, product, value, transaction, this);
        flow.start();
    }

    /**
     * True once any transaction for the pair is confirmed; unlike contains, it leaves the
     * transaction in place.
     */
    public final boolean hasPair(String key, String value) {
        final Transaction[] transactions = Transaction.find(key, value);

        for (int i = 0; i < transactions.length; ++i) {
            if (transactions[i].isConfirmed()) {
                return true;
            }
        }
        return false;
    }

    public final void put(String key, String name) {
        Product.register(key, name);
    }

    public final void attach(AppContext config) {
        CarrierInfo.setConfig(config);
        this.timer = new Timer();
        // Retry task: first run after one second, then every minute.
        this.scheduleTimers(1000, 60000);
        final TimerTask transactionTask = new ProcessTransactionsTask(this);
        final int delay = 1000;
        final int period = 300000;
        // Transaction polling: first run after one second, then every five minutes, on the same
        // timer thread as the retry task.
        this.timer.schedule(transactionTask, delay, period);
    }

    /**
     * A period of zero or less schedules a single run after the delay instead of a repeating one.
     */
    final void scheduleTimers(int delay, int period) {
        final TimerTask retryTask = new RetryTask(this);
        if (period > 0) {
            this.timer.schedule(retryTask, delay, period);
        } else {
            this.timer.schedule(retryTask, delay);
        }
    }

    /**
     * Returns the price amount of a registered product; an unknown name throws
     * IllegalStateException rather than returning null.
     */
    public final String get(String name) {
        final Product p = Product.find(name);
        if (p == null) {
            throw new IllegalStateException("Unknown product: " + name);
        }
        final Price price = p.getState().getPrice();
        return price.getAmount();
    }

    /**
     * Same lookup as get, returning the currency instead.
     */
    public final String lookup(String name) {
        final Product p = Product.find(name);
        if (p == null) {
            throw new IllegalStateException("Unknown product: " + name);
        }
        final Price price = p.getState().getPrice();
        return price.getCurrency();
    }

    public final void addListener(SettingsListener listener) {
        synchronized (this.listeners) {
            this.listeners.addElement(listener);
        }
    }

    public final void removeListener(SettingsListener listener) {
        this.listeners.removeElement(listener);
    }

    /**
     * Logs once if any transaction is sent, not awaiting a reply, not archived and not confirmed;
     * the loop stops at the first match and changes nothing.
     */
    public final void save() {
        final Transaction[] transactions = Transaction.getAll();
        for (int i = 0; i < transactions.length; ++i) {
            final Transaction t = transactions[i];
            if (t.isSent() && !t.isAwaitingReply() && !t.isArchived() && !t.isConfirmed()) {
                System.out.println("Pending transaction present");
                break;
            }
        }
    }

    public final void remove(String key) {
        // A null value marks a purchase by key alone, matching the lookup in contains.
        this.storePair(key, null);
    }

    /**
     * Each true answer discards the confirmed keyless transaction that produced it, so the
     * purchase is consumed by being reported.
     */
    public final boolean contains(String key) {
        final Transaction[] transactions = Transaction.find(key, null);
        for (int i = 0; i < transactions.length; ++i) {
            final Transaction transaction = transactions[i];
            if (transaction.isConfirmed()) {
                transaction.discard();
                return true;
            }
        }
        return false;
    }

    /**
     * Both the price task and the listener calls move to new threads, so the reporting thread
     * returns at once. The listener array is copied inside the lock, so listeners added afterwards
     * miss this purchase.
     */
    static void onPurchaseConfirmed(FortumoSdk sdk, Product p, String paymentId) {
        final Price price = p.getState().getPrice();
        final Thread t = new Thread(new PurchaseTask(sdk, price));
        t.start();
        synchronized (sdk.listeners) {
            final SettingsListener[] snapshot = new SettingsListener[sdk.listeners.size()];
            sdk.listeners.copyInto(snapshot);
            new Thread(new ListenerNotifier(sdk, snapshot, p, paymentId)).start();
        }
    }

    static void finishPurchase(FortumoSdk sdk, Product product) {
        final SettingsListener[] snapshot;
        // Copies the listeners under the lock, then works on the copy outside it.
        synchronized (sdk.listeners) {
            snapshot = new SettingsListener[sdk.listeners.size()];
            sdk.listeners.copyInto(snapshot);
        }
        for (int i = 0; i < snapshot.length; ++i) {
            final ProductState state = product.getState();
            final Price price = state.getPrice();
            price.getDisplayText();
            product.getName();
        }
    }

    /**
     * Product states with neither a promo nor an operator get their operator resolved from the
     * server. A failure on one state is logged, and the remaining states are still tried.
     */
    static void retryFailedUpdates(FortumoSdk sdk) {
        final ProductState[] states = ProductState.getAll();
        for (int i = 0; i < states.length; ++i) {
            final ProductState state = states[i];
            if (!state.isPromoSet()) {
                try {
                    if (!state.isOperatorSet()) {
                        FortumoApi.resolveOperator(state);
                    }
                } catch (ValidationException ve) {
                    System.err.println(ve + " when updating " + state);
                } catch (DocumentException de) {
                    System.err.println(de + " when updating " + state);
                } catch (FieldException fe) {
                    System.err.println(fe + " when updating " + state);
                }
            }
        }
    }

    /**
     * Runs on the timer thread. Polls the status of every sent, unconfirmed transaction. A newly
     * confirmed one brings up a success alert and an archived one is discarded. A failure on one
     * transaction is logged without stopping the loop.
     */
    static void processTransactions(FortumoSdk sdk) {
        final Transaction[] transactions = Transaction.getAll();
        for (int i = 0; i < transactions.length; ++i) {
            final Transaction t = transactions[i];
            if (t.isSent() && !t.isConfirmed()) {
                try {
                    FortumoApi.checkTransactionStatus(t);
                    if (t.isConfirmed()) {
                        final LocalizedStrings l10n = sdk.strings;
                        final String title = l10n.get("success");
                        final String message = l10n.get("purchase_succeeded");
                        final Alert alert = new Alert(title);
                        alert.setString(message);
                        alert.setType(AlertType.INFO);
                        // The alert stays until dismissed, then the current screen returns.
                        alert.setTimeout(Alert.FOREVER);
                        // Needs the config set by attach to find the MIDlet whose display shows
                        // the alert.
                        final Display display = Display.getDisplay(CarrierInfo.getConfig().getMidlet());
                        display.setCurrent(alert, display.getCurrent());
                    } else if (t.isArchived()) {
                        System.out.println("transaction " + t.getTransactionId() + " failed, disposing.");
                        t.discard();
                    }
                } catch (ValidationException ve) {
                    System.out.println(ve + " when updating " + t);
                } catch (DocumentException de) {
                    System.out.println(de + " when updating " + t);
                } catch (FieldException fe) {
                    System.out.println(fe + " when updating " + t);
                }
            }
        }
    }

    /**
     * Reads the tracker from the config that attach installed.
     */
    static AnalyticsTracker getTracker(FortumoSdk sdk) {
        return CarrierInfo.getConfig().getTracker();
    }
}
