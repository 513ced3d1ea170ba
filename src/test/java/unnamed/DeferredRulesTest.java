/*
 * Drives Deferred, ChainedTask and MappedTask by hand with Step, a Deferred whose run only records
 * that it ran and which is completed through done or error. watch records every success in ok and
 * every error in errors. JUnit makes a new instance per test, so both lists start empty and each
 * test asserts their exact contents.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The Deferred chain every store request runs through: the first outcome wins, cancel fails what is pending. */
public class DeferredRulesTest {
    private final List<Object> ok = new ArrayList<Object>();
    private final List<Object> errors = new ArrayList<Object>();

    /** A step completed from outside, like a network reply. */
    static class Step extends Deferred {
        /**
         * Set by run so a test can see whether a chain has started this step.
         */
        boolean ran;

        public void run() {
            ran = true;
        }

        void done(Object v) {
            succeed(v);
        }

        void error(Object e) {
            fail(e);
        }
    }

    /**
     * Registers both listeners and returns the same Deferred, so a call reads as watch(...).run().
     */
    private Deferred watch(Deferred d) {
        d.addSuccessListener(new Consumer() {
            public void accept(Object value) {
                ok.add(value);
            }
        });
        d.addErrorListener(new Consumer() {
            public void accept(Object value) {
                errors.add(value);
            }
        });
        return d;
    }

    @Test
    public void onlyTheFirstOutcomeIsReported() {
        Step s = (Step) watch(new Step());
        // After the first done, the later error, done and cancel are all ignored: exactly one
        // success and no errors.
        s.done("page");
        s.error("late error");
        s.done("second page");
        s.cancel();
        assertEquals("[page]", ok.toString());
        assertEquals(0, errors.size());
        // ok still holds "page" from s, so the check after f's late done proves that it added
        // nothing.
        Step f = (Step) watch(new Step());
        f.error("down");
        f.done("late page");
        assertEquals("[page]", ok.toString());
        assertEquals("[down]", errors.toString());
    }

    @Test
    public void cancelFailsAPendingStepOnce() {
        Step s = (Step) watch(new Step());
        // The second cancel and the late done add nothing, so only one CancelException is
        // reported.
        s.cancel();
        s.cancel();
        s.done("reply after cancel");
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof CancelException);
        assertEquals(0, ok.size());
    }

    @Test
    public void chainRunsTheNextStepWithTheResultAndPassesItsOutcomeOn() {
        final Step first = new Step();
        final Step[] second = new Step[1];
        // The transformer runs only after first succeeds. It checks that it receives first's raw
        // value and returns a new step for the chain to run.
        Deferred chain = watch(new ChainedTask(first, new Transformer() {
            public Deferred transform(Object value) {
                second[0] = new Step();
                second[0].ran = false;
                assertEquals("raw", value);
                return second[0];
            }
        }));
        chain.run();
        // run starts only the first step.
        assertTrue(first.ran);
        first.done("raw");
        // first's success runs the returned step, but the chain succeeds only once that step does.
        assertTrue(second[0].ran);
        assertEquals(0, ok.size());
        second[0].done("mapped");
        assertEquals("[mapped]", ok.toString());
        assertTrue(chain.isDone());
    }

    @Test
    public void chainFailsOnAFailedStepOrTransformerAndCancelReachesTheRunningStep() {
        Step first = new Step();
        watch(new ChainedTask(first, new Transformer() {
            // A transformer that throws turns first's success into a chain error that carries the
            // JsonException.
            public Deferred transform(Object value) throws JsonException {
                throw new JsonException("bad page");
            }
        })).run();
        first.done("raw");
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof JsonException);

        errors.clear();
        final Step second = new Step();
        Step source = new Step();
        Deferred chain = watch(new ChainedTask(source, new Transformer() {
            public Deferred transform(Object value) {
                return second;
            }
        }));
        chain.run();
        source.done("raw");
        // Cancelling while second runs also completes second, so its later done is ignored and
        // only the chain's CancelException is reported.
        chain.cancel();
        second.done("too late");
        assertTrue(second.isDone());
        assertEquals(0, ok.size());
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof CancelException);
    }

    @Test
    public void mappedTaskMapsTheResultAndFailsWhenTheMapperThrowsOrTheSourceFails() {
        Step source = new Step();
        watch(new MappedTask(source, new Mapper() {
            public Object apply(Object value) throws JsonException {
                if (value.equals("bad")) {
                    throw new JsonException("bad");
                }
                // A successful value is wrapped, so "page" becomes "<page>".
                return "<" + value + ">";
            }
        })).run();
        source.done("page");
        assertEquals("[<page>]", ok.toString());
        Step other = new Step();
        watch(new MappedTask(other, new Mapper() {
            public Object apply(Object value) throws JsonException {
                throw new JsonException("bad");
            }
        })).run();
        other.done("x");
        assertEquals(1, errors.size());
        Step down = new Step();
        // The mapper is null but is never called, because the source fails. Its error object
        // passes through unchanged and lands at index 1, after the earlier JsonException.
        watch(new MappedTask(down, null)).run();
        down.error("down");
        assertEquals("down", errors.get(1));
    }
}
