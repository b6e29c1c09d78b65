/*
 * Checks a Kernel that runs with none of the EMV shadows. A card-read task queued without an
 * activity ends by itself with a single failed result under its own task id, and the kernel drops
 * the task afterwards. initialise reports the native init error and leaves timeoutMs at 0.
 * Listener turns the callbacks into latches and volatile fields, which the test thread reads only
 * after a latch is released.
 */
package io.renbeza.kernelwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.app.Application;

import logbridge.AppLogger;

import nfc.ErrorCode;
import nfc.NfcError;
import nfc.PinPolicy;
import nfc.SessionListener;
import nfc.TransactionResult;
import nfc.TransactionResult2;
import nfc.TransactionState2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * No shadows are configured, and the initialise test asserts that Kernel.NATIVE_UNAVAILABLE holds.
 */
@RunWith(RobolectricTestRunner.class)
public class KernelTest {

    static final AppLogger LOG = (tag, level, message) -> { };

    static final class Listener implements SessionListener {
        /**
         * Each latch has a count of one, so the first matching callback releases the test's await.
         */
        final CountDownLatch ended = new CountDownLatch(1);
        final CountDownLatch result = new CountDownLatch(1);
        /**
         * Volatile because the kernel's threads write these fields while the test thread reads
         * them.
         */
        volatile TransactionResult2 response;
        volatile int session;
        volatile TransactionState2 lastState;

        @Override public void onSessionEnded(int session) { ended.countDown(); }
        @Override public void onTimeout(int session) { }
        /**
         * session and response are set before countDown, so they hold this result once
         * result.await returns.
         */
        @Override public void onApduResponse(int session, TransactionResult2 response) {
            this.session = session;
            this.response = response;
            result.countDown();
        }
        @Override public void onTransactionResult(int session, TransactionState2 old, TransactionState2 now) { lastState = now; }
        @Override public void onSessionInterrupted(int session) { }
        @Override public void onReaderModeChanged() { }
        @Override public void onTagDisconnected() { }
        @Override public void onInitResult(int session, NfcError result) { }
        @Override public void onError(int session, NfcError error) { }
    }

    static TransactionParams purchase() {
        // PinPolicy.ALWAYS and the AID given as raw bytes; amount, currency and polling time match
        // the other card-read tests.
        return new TransactionParams(PinPolicy.ALWAYS, TransactionParams.TransactionType.PURCHASE, 978, (byte) 2, 1250L, 1,
                new byte[][]{{(byte) 0xA0, 0, 0, 0, 4, 0x10, 0x10}}, TransactionParams.TerminalType.MERCHANT_ATTENDED_ONLINE_ONLY,
                208, "T1 - Street 1", "M1", 30);
    }

    @Test
    public void cardReadWithoutActivityEndsWithOneFailedResultForItsTaskId() throws Exception {
        Kernel kernel = new Kernel(LOG, 0);
        Listener listener = new Listener();

        // A null activity and a 1 ms timeout. enqueueTask returns the id it was given, which the
        // next line checks.
        int id = kernel.enqueueTask(new CardTransactionTask(purchase(), listener, LOG, null, 1, false, false), 7);

        assertEquals(7, id);
        assertTrue(listener.result.await(5, TimeUnit.SECONDS));
        assertTrue(listener.ended.await(5, TimeUnit.SECONDS));
        // The failed result comes under the task id 7, and the last state reported is COMPLETED
        // even though the read failed.
        assertEquals(7, listener.session);
        assertEquals(TransactionResult.FAILED, listener.response.outcome);
        assertEquals(ErrorCode.UNKNOWN_ERROR, listener.response.errorCode);
        assertEquals(TransactionState2.COMPLETED, listener.lastState);
        // tasks is read while holding kernel.lock. An empty list shows the finished task was
        // removed.
        kernel.lock.lock();
        try {
            assertTrue(kernel.tasks.isEmpty());
        } finally {
            kernel.lock.unlock();
        }
    }

    @Test
    public void initialiseWithoutTheNativeLibraryReportsInitError() {
        Kernel kernel = new Kernel(LOG, 0);
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(Kernel.NATIVE_UNAVAILABLE);
        // The key arrays are empty or null here.
        assertEquals(ErrorCode.NATIVE_ERROR_INIT.value, kernel.initialise(app, "key", new byte[0], null, null, false));
        // A failed initialise leaves timeoutMs at 0.
        assertEquals(0, kernel.timeoutMs);
    }
}
