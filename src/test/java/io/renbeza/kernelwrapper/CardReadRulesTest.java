/*
 * Runs card reads on a Kernel that setUp initialises for each test, with Robolectric shadows
 * standing in for the EMV kernel, its reader and a contactless card. Each test queues a
 * CardTransactionTask through read, then acts on the phone's NFC adapter: it waits for reader
 * mode, dispatches a tag, taps a card or takes it away. It then waits on the Recorder, which keeps
 * results in a queue and state names, disconnects and errors in an event list. Tests wait for
 * AWAITING_CARD and reader mode before any tap. tearDown releases the kernel after every test.
 */
package io.renbeza.kernelwrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import app.hex.HexUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import logbridge.AppLogger;

import nfc.ErrorCode;
import nfc.NfcError;
import nfc.PinPolicy;
import nfc.SessionListener;
import nfc.TransactionResult;
import nfc.TransactionResult2;
import nfc.TransactionState2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNfcAdapter;

import testing.ContactlessCard;
import testing.EmvKernel;

/**
 * What the card read does when the tap is not a clean one: the card taken away mid-read, no card
 * within the polling time, NFC switched off, a tag that is not a payment card; and the card-first
 * read (the PIN retry), which reads only the card's applications.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EmvKernel.class, EmvKernel.Library.class, EmvKernel.Reader.class, ContactlessCard.class})
public class CardReadRulesTest {

    // A logger that drops every message; it is given both to the kernel and to each task.
    static final AppLogger LOG = (tag, level, message) -> { };
    // Used both as the read's only terminal application and as the tapped card's application, so
    // the card matches the terminal's list.
    static final String AID = "A0000000041010";

    // JUnit 4 makes a new instance for each test method, so each test starts with an empty
    // recorder.
    private final Recorder recorder = new Recorder();
    private NfcAdapter adapter;
    private Activity activity;
    private Kernel kernel;

    // Keeps only what the assertions look at: results from onApduResponse go to a queue, while
    // state names, "disconnected" and "error <NfcError>" go to one event list. The other callbacks
    // are ignored.
    static final class Recorder implements SessionListener {
        /**
         * Unbounded, so add never fails however many results arrive; result() takes them in
         * arrival order.
         */
        final BlockingQueue<TransactionResult2> results = new LinkedBlockingQueue<>();
        /**
         * Synchronized because the callbacks may run on a thread other than the test's.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<>());

        @Override public void onSessionEnded(int session) { }
        @Override public void onTimeout(int session) { }
        @Override public void onApduResponse(int session, TransactionResult2 response) { results.add(response); }
        /**
         * Only the new state's name is recorded, so a second "AWAITING_CARD" means the read went
         * back to waiting for a card.
         */
        @Override public void onTransactionResult(int session, TransactionState2 old, TransactionState2 now) { events.add(now.name()); }
        @Override public void onSessionInterrupted(int session) { }
        @Override public void onReaderModeChanged() { }
        @Override public void onTagDisconnected() { events.add("disconnected"); }
        @Override public void onInitResult(int session, NfcError result) { }
        /**
         * Gives strings such as "error NFC_NOT_ENABLED" and "error NFC_WRONG_TAG_TYPE", which the
         * tests wait for or look up.
         */
        @Override public void onError(int session, NfcError error) { events.add("error " + error); }

        int count(String event) {
            // Collections.frequency iterates the list, and iterating a synchronized list needs its
            // lock held by hand; without it a concurrent add could throw
            // ConcurrentModificationException.
            synchronized (events) {
                return Collections.frequency(events, event);
            }
        }

        /**
         * Polls every 20 ms for up to 10 s. Counts add up over the whole test, so waiting for an
         * event the test already saw once needs times = 2. On a timeout the assertion message is
         * the full event list.
         */
        void await(String event, int times) throws InterruptedException {
            long until = System.currentTimeMillis() + 10_000;
            while (count(event) < times && System.currentTimeMillis() < until) {
                Thread.sleep(20);
            }
            assertTrue(events.toString(), count(event) >= times);
        }

        TransactionResult2 result() throws InterruptedException {
            // poll returns null after 10 s with no result, and assertNotNull then fails, naming
            // the events seen so far.
            TransactionResult2 result = results.poll(10, TimeUnit.SECONDS);
            assertNotNull(events.toString(), result);
            return result;
        }
    }

    @Before
    public void setUp() {
        // NFC is on before the kernel starts, and a set-up activity is there for the task to put
        // the adapter into reader mode.
        adapter = testing.AppUnderTest.nfcOn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        kernel = new Kernel(LOG, 0);
        // Each test starts from a kernel whose initialise returned ErrorCode.NONE's value.
        assertEquals(ErrorCode.NONE.value, kernel.initialise(RuntimeEnvironment.getApplication(), "key", new byte[16], new byte[16], new byte[16], false));
    }

    @After
    public void tearDown() {
        kernel.release();
    }

    private void read(int pollingSeconds, boolean cardFirst) {
        // Task id 5 unless a test needs a second task on the same kernel.
        read(pollingSeconds, cardFirst, 5);
    }

    private void read(int pollingSeconds, boolean cardFirst, int id) {
        // A PURCHASE of amount 1250 in currency code 978, with AID as the only application and
        // pollingSeconds as the polling time. With cardFirst set, the tests expect
        // AID_LIST_READ_OK and the card's applications in place of GO_ONLINE.
        TransactionParams params = new TransactionParams(PinPolicy.NEVER, TransactionParams.TransactionType.PURCHASE, 978, (byte) 2, 1250L, 1,
                new byte[][]{HexUtils.hexToBytes(AID)}, TransactionParams.TerminalType.MERCHANT_ATTENDED_ONLINE_ONLY, 208, "Shop - Street 1", "store-7", pollingSeconds);
        kernel.enqueueTask(new CardTransactionTask(params, recorder, LOG, activity, kernel.timeoutMs, cardFirst, false), id);
    }

    private static ContactlessCard.Card card() {
        // A new card on each call, so removedAfter or takeAway on one card leaves the others as
        // they were.
        return new ContactlessCard.Card(AID, "DEBIT", "5204730000004312", "281231");
    }

    @Test
    public void aCardTakenAwayMidReadIsReadAgainOnTheNextTap() throws Exception {
        read(30, false);
        recorder.await("AWAITING_CARD", 1);
        CardReadJobTest.awaitReaderMode(adapter);
        // The card goes away partway through the read, so this tap ends in a disconnect and not in
        // a result.
        ContactlessCard.Card card = card().removedAfter(2);
        ContactlessCard.tap(adapter, card);

        // The read starts over and waits for the card again, with no result yet.
        recorder.await("AWAITING_CARD", 2);
        // "disconnected" followed by "PREPARING" shows the task noticed the loss and started the
        // read over.
        assertTrue(recorder.events.toString(), recorder.events.contains("disconnected") && recorder.events.contains("PREPARING"));
        assertTrue(recorder.results.isEmpty());

        // The same card object is tapped again; the test expects this tap to read through to
        // GO_ONLINE.
        ContactlessCard.tap(adapter, card);
        TransactionResult2 result = recorder.result();
        assertEquals(result + " " + recorder.events, TransactionResult.GO_ONLINE, result.outcome);
        assertEquals(AID, result.cardAid);
    }

    @Test
    public void withoutATapTheReadEndsAtItsPollingTimeout() throws Exception {
        // A 3-second polling time with no tap, so the result arrives well within result()'s
        // 10-second wait.
        read(3, false);
        TransactionResult2 result = recorder.result();
        assertEquals(TransactionResult.FAILED, result.outcome);
        assertEquals(ErrorCode.TIMEOUT, result.errorCode);
        // No NFC condition is set, because the adapter stayed on and only the polling time ran
        // out.
        assertEquals(null, result.nfcErrorCondition);
    }

    @Test
    public void withNfcSwitchedOffTheReadEndsWithThatNfcError() throws Exception {
        // NFC is turned off before the read is queued, so the task finds it off before waiting for
        // any card. The error shows both in the result and through onError.
        shadowOf(adapter).setEnabled(false);
        read(30, false);
        TransactionResult2 result = recorder.result();
        assertEquals(TransactionResult.FAILED, result.outcome);
        assertEquals(ErrorCode.NFC_ERROR, result.errorCode);
        assertEquals(NfcError.NFC_NOT_ENABLED, result.nfcErrorCondition);
        assertTrue(recorder.events.toString(), recorder.events.contains("error NFC_NOT_ENABLED"));
    }

    @Test
    public void aTagThatIsNoPaymentCardIsReportedAndTheReadWaitsForTheCard() throws Exception {
        read(30, false);
        recorder.await("AWAITING_CARD", 1);
        CardReadJobTest.awaitReaderMode(adapter);
        // A Robolectric mock tag that is not a payment card. The task reports NFC_WRONG_TAG_TYPE
        // and keeps waiting, so the later tap of a real card still goes online within the same
        // task.
        shadowOf(adapter).dispatchTagDiscovered(ShadowNfcAdapter.createMockTag());
        recorder.await("error NFC_WRONG_TAG_TYPE", 1);

        ContactlessCard.tap(adapter, card());
        assertEquals(TransactionResult.GO_ONLINE, recorder.result().outcome);
    }

    @Test
    public void aPinRetryReadAfterThePaymentReadFindsTheCardOnTheSessionLeftOn() throws Exception {
        read(30, false);
        recorder.await("AWAITING_CARD", 1);
        CardReadJobTest.awaitReaderMode(adapter);
        ContactlessCard.Card card = card();
        ContactlessCard.tap(adapter, card);
        assertEquals(TransactionResult.GO_ONLINE, recorder.result().outcome);
        // The card is taken away and its disconnect awaited, so the retry starts with no card in
        // the field.
        card.takeAway();
        recorder.await("disconnected", 1);

        // KernelTransaction.startWith's retry: a card-first read on the same kernel.
        read(60_000, true, 6);
        // The count is 2 because the first read's AWAITING_CARD is still in the list.
        recorder.await("AWAITING_CARD", 2);
        ContactlessCard.tap(adapter, card);
        TransactionResult2 result = recorder.result();
        assertEquals(TransactionResult.AID_LIST_READ_OK, result.outcome);
        // Reader mode is still on after the card-first read.
        assertTrue(shadowOf(adapter).isInReaderMode());
    }

    @Test
    public void aCardFirstReadHandsOnTheCardsApplications() throws Exception {
        read(30, true);
        recorder.await("AWAITING_CARD", 1);
        CardReadJobTest.awaitReaderMode(adapter);
        ContactlessCard.tap(adapter, card());
        TransactionResult2 result = recorder.result();
        assertEquals(TransactionResult.AID_LIST_READ_OK, result.outcome);
        assertEquals(ErrorCode.NONE, result.errorCode);
        // One application is handed on, the same AID the card was made with.
        assertArrayEquals(new byte[][]{HexUtils.hexToBytes(AID)}, result.cardAids);
    }
}
