/*
 * Persistent record of one SMS purchase, moving through numbered states: 0 new, 10 ID assigned, 20
 * code received, 30 SMS sent, 35 awaiting reply, 40 confirmed, 50 archived. The public mutators
 * check the current state, advance it and save the record; confirmation also reports the purchase
 * with its product and reference. The static accessors at the end read and write fields directly,
 * without these checks or saving, and the static queries read all stored records.
 */
package unnamed;

import java.util.Vector;

public final class Transaction extends PersistentObject {

    private String transactionId;
    private int state;
    private String code;
    private Product product;
    private String reference;
    /**
     * Cleared by discard, so later mutators no longer write a deleted record back to the store.
     */
    private boolean persistent;
    private static final ObjectStore store;

    static {
        StringSerializer s = new StringSerializer(true);
        store = new ObjectStore("fortumo.Transaction", new TransactionSerializer(s));
    }

    public Transaction() {
        persistent = true;
        state = 0;
    }

    public final void setProduct(Product product) {
        this.product = product;
        save();
    }

    public final void setReference(String ref) {
        reference = ref;
        save();
    }

    public final String getTransactionId() {
        return transactionId;
    }

    public final synchronized void setTransactionId(String id) {
        if (id == null) {
            throw new IllegalArgumentException("ID can't be null");
        }
        // The same ID may be set again, but doing so still moves the state back to 10.
        if (transactionId != null && !id.equals(transactionId)) {
            throw new IllegalArgumentException((new StringBuffer()).append("Can't change transaction ID: ").append(transactionId).append(" -> ").append(id).toString());
        }
        transactionId = id;
        state = 10;
        save();
    }

    public final synchronized void setCode(String code) {
        // Allowed only once an ID is set; a repeated call replaces the code and stays at 20.
        switch (state) {
            default:
                throw new IllegalStateException((new StringBuffer()).append("Cannot set transaction ID when the state is ").append(state).toString());

            case 10:
            case 20:
                this.code = code;
                state = 20;
                save();
                return;
        }
    }

    public final String buildSmsText(Operator operator) {
        String s = operator.getKeyword();
        // A null code appears as the text "null", since StringBuffer appends it that way.
        return (new StringBuffer()).append(s).append(" ").append(code).toString();
    }

    public final synchronized void markSent() {
        switch (state) {
            default:
                throw new IllegalStateException((new StringBuffer()).append("Unknown state: ").append(state).toString());

            case 0:
                throw new IllegalStateException("Cannot send sms without transaction ID!");

            case 10:
                throw new IllegalStateException("Cannot send sms without transaction info!");

            case 20:
                state = 30;
                break;

            // Later states are left as they are, but the record is still saved.
            case 30:
            case 35:
            case 40:
            case 50:
                break;
        }
        save();
    }

    private synchronized void save() {
        if (persistent) {
            store.save(this);
        }
    }

    public final synchronized void confirm() {
        switch (state) {
            default:
                throw new IllegalStateException((new StringBuffer()).append("Unknown state: ").append(state).toString());

            case 0:
                throw new IllegalStateException("Cannot receive confirmation without transaction ID!");

            case 30:
            case 35:
            case 50:
                state = 40;
                save();
                // The record is saved before the purchase is reported; calling confirm again in
                // state 40 reports nothing.
                CarrierInfo.notifyPurchased(product, reference);
                return;

            case 40:
                return;

            case 10:
            case 20:
                throw new IllegalStateException("Can't confirm a transaction if the SMS was not sent");
        }
    }

    public final synchronized void markArchived() {
        // Sets 50 from any state and only in memory; the next saving call writes it out.
        state = 50;
    }

    public final synchronized void markAwaitingReply() {
        // Never lowers the state: from 40 or 50 it stays, and from 0 to 30 it becomes 35, in
        // memory only.
        if (state < 35) {
            state = 35;
        }
    }

    /**
     * These threshold checks count later states too, so a confirmed or archived transaction still
     * reports its code as set and its SMS as sent.
     */
    public final boolean isCodeSet() {
        return state >= 20;
    }

    public final boolean isSent() {
        return state >= 30;
    }

    public final boolean isConfirmed() {
        return state == 40;
    }

    public final boolean isArchived() {
        return state == 50;
    }

    public final boolean isAwaitingReply() {
        return state == 35;
    }

    public final void discard() {
        persistent = false;
        store.delete(this);
    }

    public final String toString() {
        return (new StringBuffer()).append("Transaction{transactionId=").append(transactionId).append(", state=").append(state).append('}').toString();
    }

    public static Transaction[] getAll() {
        PersistentObject apersistentobject[] = store.getRecords();
        Transaction atransaction[] = new Transaction[apersistentobject.length];
        HttpHelper.copyArray(apersistentobject, atransaction);
        return atransaction;
    }

    public static Transaction[] find(String productName, String reference) {
        Vector v = new Vector();
        PersistentObject apersistentobject[] = store.getRecords();
        // Scans every stored record on each call, not a cache.
        for (int i = 0; i < apersistentobject.length; i++) {
            Transaction transaction = (Transaction) apersistentobject[i];
            Transaction transaction1 = transaction;
            String s = transaction.product.getName();
            String s1 = transaction1.reference;
            boolean flag = productName.equals(s);
            // A null reference matches only transactions with no reference; the product must match
            // by name.
            boolean flag1 = reference == null ? s1 == null : reference.equals(s1);
            if (flag && flag1) {
                v.addElement(transaction1);
            }
        }

        Transaction atransaction[] = new Transaction[v.size()];
        v.copyInto(atransaction);
        return atransaction;
    }

    /**
     * Raw field accessors for package code; they skip the state checks and do not save.
     */
    static String readTransactionId(Transaction obj) {
        return obj.transactionId;
    }

    static int readState(Transaction obj) {
        return obj.state;
    }

    static String readCode(Transaction obj) {
        return obj.code;
    }

    static Product readProduct(Transaction obj) {
        return obj.product;
    }

    static String readReference(Transaction obj) {
        return obj.reference;
    }

    static String writeTransactionId(Transaction obj, String value) {
        obj.transactionId = value;
        return value;
    }

    static int writeState(Transaction obj, int value) {
        obj.state = value;
        return value;
    }

    static String writeCode(Transaction obj, String value) {
        obj.code = value;
        return value;
    }

    static Product writeProduct(Transaction obj, Product value) {
        obj.product = value;
        return value;
    }

    static String writeReference(Transaction obj, String value) {
        obj.reference = value;
        return value;
    }
}
