/*
 * Runs inside the MIDlet, which startApp starts once, against the local server. The record-store
 * test writes values with each serializer and reads them back, and it also feeds hand-built
 * version-0 byte streams. The offer test resolves products through the operator API. The usage
 * test reads the body that was posted to the server. The layer test swaps forms on the shared
 * Display and restores the original screen at the end.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static unnamed.EmulatorHarness.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import com.am.ashamidlet.AshaMidlet;
import com.am.ashamidlet.LayerManager;
import com.am.ashamidlet.Statistics;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;

/** Rules under the purchase flow and the statistics, checked inside the running MIDlet against the local server. */
public class BillingRulesTest {
    /**
     * start and waitForLiveHome come from EmulatorHarness. The app must reach its live home page
     * before any test touches the display or the server.
     */
    @BeforeClass
    public static void startApp() throws Exception {
        start(false, "1.1.0");
        waitForLiveHome();
    }

    /**
     * Writes the value to an in-memory buffer and reads it back with the same serializer, so the
     * test sees exactly what persistence would restore.
     */
    private static Object roundTrip(Serializer s, Object value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        s.write(value, new DataOutputStream(bytes));
        return s.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    }

    /**
     * Builds a raw stream field by field: an Integer becomes a 4-byte int, a Boolean one byte, and
     * any other field is cast to String and written as UTF, so bytes(7) is just the int 7.
     */
    private static DataInputStream bytes(Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Object f : fields) {
            if (f instanceof Integer) {
                out.writeInt((Integer) f);
            } else if (f instanceof Boolean) {
                out.writeBoolean((Boolean) f);
            } else {
                out.writeUTF((String) f);
            }
        }
        return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    @Test
    public void recordStoreSerializersRoundTripAndReadVersionZero() throws Exception {
        // Keys are written by one string serializer. A value may be a String or a byte[], and each
        // type has its own serializer in the parallel arrays.
        Serializer settings = new HashtableSerializer(new StringSerializer(false), new TypedSerializer(
                new Class[] {String.class, byte[].class}, new Serializer[] {new StringSerializer(), new ByteArraySerializer()}));
        Hashtable table = new Hashtable();
        table.put("locale", "es");
        table.put("blob", new byte[] {1, 2, 3});
        Hashtable back = (Hashtable) roundTrip(settings, table);
        assertEquals("es", back.get("locale"));
        // assertArrayEquals compares the bytes read back by content, not by identity.
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) back.get("blob"));

        Serializer states = new ProductStateSerializer(new NullableSerializer(Country.createCountrySerializer()),
                new NullableSerializer(Operator.createOperatorSerializer()), new NullableSerializer(new PriceSerializer(new StringSerializer(true))),
                new StringSerializer(true));
        ProductState st = new ProductState("rules_product", (byte) 0);
        Country fi = new Country();
        fi.setLabel("FI");
        fi.setName("Finland");
        st.setCountry(fi);
        Operator op = new Operator();
        op.setLabel("24491");
        op.setName("Revontuli");
        op.setAddress("17167");
        op.setKeyword("PAY");
        st.setOperator(op);
        Price price = new Price();
        price.setAmount("1.99");
        price.setCurrency("EUR");
        st.setPrice(price);
        // The promo message is null and must come back null, which assertNull checks below.
        st.setPromo("Promo", null);
        ProductState read = (ProductState) roundTrip(states, st);
        assertEquals("rules_product", read.getMarketId());
        assertEquals("Finland", read.getCountry().getName());
        assertEquals("17167", read.getOperator().getAddress());
        assertEquals("PAY", read.getOperator().getKeyword());
        assertEquals("1.99", read.getPrice().getAmount());
        assertEquals("Promo", read.getPromoTitle());
        assertNull(read.getPromoMessage());
        // A hand-built record with a leading version 0 in the old field layout. It must still give
        // a country labelled DE and no operator.
        ProductState old = (ProductState) states.read(bytes(0, "old_product", 10, true, 0, "Germany", "DE", false, false));
        assertEquals("DE", old.getCountry().getLabel());
        assertNull(old.getOperator());

        Serializer transactions = new TransactionSerializer(new StringSerializer(true));
        // A hand-built version-0 transaction. The checks then see its id, that a code is set, and
        // that a round trip keeps the code and resolves the product to the same Product instance.
        Transaction t = (Transaction) transactions.read(bytes(0, true, "1001", 20, true, "AB12", true, "subscription"));
        assertEquals("1001", t.getTransactionId());
        assertTrue(t.isCodeSet());
        Transaction again = (Transaction) roundTrip(transactions, t);
        assertEquals("AB12", Transaction.readCode(again));
        assertSame(Product.find("subscription"), Transaction.readProduct(again));
        // A leading version the reader does not know must throw IllegalStateException rather than
        // return a partial record.
        try {
            transactions.read(bytes(7));
            fail("unknown version");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void offerResolutionFallsBackToGermanyAndRejectsUnknownOperatorsAndProducts() throws Exception {
        ProductState st = new ProductState("book_kitchen_basics", (byte) 0);
        // A fresh state with no country must be resolved to Germany, its operator and a 1.99 EUR
        // price.
        FortumoApi.resolveOperator(st);
        assertEquals("DE", st.getCountry().getLabel());
        assertEquals("Mobilnetz Eins", st.getOperator().getName());
        assertEquals("1.99 EUR", st.getPrice().getAmount() + " " + st.getPrice().getCurrency());
        Country fi = new Country();
        fi.setLabel("FI");
        fi.setName("Finland");
        // For this product, Finland offers two operators.
        assertEquals(2, FortumoApi.getOperators(st, fi).length);
        Operator german = st.getOperator();
        // Pairing Finland with the German operator is inconsistent, so selectPrice must reject it
        // with DocumentException.
        st.setCountry(fi);
        st.setOperator(german);
        try {
            FortumoApi.selectPrice(st);
            fail("the operator is not offered in that country");
        } catch (DocumentException expected) {
        }
        // An unknown market id must surface as a DocumentException.
        try {
            FortumoApi.resolveOperator(new ProductState("no_such_product", (byte) 0));
            fail("the server's error");
        } catch (DocumentException expected) {
        }
    }

    @Test
    public void usageTimeCountsOnlyTrackedSpansCappedAt20sPerInterval() throws Exception {
        Statistics stats = new Statistics();
        // About 1.3 s of tracked time, then 1.5 s untracked, then 0.8 s tracked, which is roughly
        // 2.1 s in total and is reported as 2.
        Thread.sleep(1300);
        stats.setTracking(false);
        Thread.sleep(1500);
        stats.setTracking(true);
        // A repeated setTracking(true) must not restart or double-count the running span.
        stats.setTracking(true);
        Thread.sleep(800);
        stats.setTracking(false);
        stats.sendStats();
        assertTrue(lastUsage(), lastUsage().contains("\"time_on\":2"));
        stats.setTracking(true);
        // lastTick is moved 35 s back through reflection instead of sleeping. The interval is
        // capped at 20 s, so the reported total goes from 2 to 22.
        java.lang.reflect.Field lastTick = Statistics.class.getDeclaredField("lastTick");
        lastTick.setAccessible(true);
        lastTick.setLong(stats, System.currentTimeMillis() - 35000);
        stats.setTracking(false);
        stats.sendStats();
        assertTrue(lastUsage(), lastUsage().contains("\"time_on\":22"));
    }

    /**
     * Returns the latest usage body posted to the local server, or "" if none arrived, so the
     * assertion message shows what was sent.
     */
    private static String lastUsage() {
        List<String> all = LocalServer.statBodies("usage");
        return all.isEmpty() ? "" : all.get(all.size() - 1);
    }

    @Test
    public void onlyTheTopLayerOwnsTheDisplay() throws Exception {
        final Display display = Display.getDisplay(AshaMidlet.getInstance());
        Displayable canvas = display.getCurrent();
        LayerManager layers = new LayerManager(display);
        DisplayCallback a = layers.getCallback();
        final Form fa = new Form("A");
        final Form fb = new Form("B");
        final Form fc = new Form("C");
        a.displayChanged(fa);
        waitFor(display, fa);
        // Asking for a second callback puts b above a. From then on, a's changes do not reach the
        // display.
        DisplayCallback b = layers.getCallback();
        a.displayChanged(fb);
        // The fixed pause gives a held-back change time to show if it wrongly went through.
        Thread.sleep(300);
        assertSame("a lower layer does not show", fa, display.getCurrent());
        b.displayChanged(fc);
        waitFor(display, fc);
        // After setCallback(b), the display shows fb, the form a asked for while it was covered.
        layers.setCallback(b);
        waitFor(display, fb);
        try {
            // A callback from a different manager must be refused with IllegalArgumentException.
            layers.setCallback(new LayerManager(display).getCallback());
            fail("a layer of another manager");
        } catch (IllegalArgumentException expected) {
        }
        // Puts the original screen back so later tests find the app's canvas current.
        display.setCurrent(canvas);
        waitFor(display, canvas);
    }

    /**
     * Polls up to 100 times at 20 ms, about 2 s, because display changes land later, then asserts
     * identity.
     */
    private static void waitFor(Display display, Displayable d) throws InterruptedException {
        for (int i = 0; i < 100 && display.getCurrent() != d; i++) {
            Thread.sleep(20);
        }
        assertSame(d, display.getCurrent());
    }
}
