package io.renbeza.kernelwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import app.context.SdkContextImpl;
import app.hex.HexUtils;
import app.payment3.Revision;
import app.payment3.TerminalInfo;

import di.HexUtil;

import io.renbeza.app.RenbezaApplication;

import java.util.Collections;
import java.util.Currency;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import nfc.ErrorCode;
import nfc.PinPolicy;
import nfc.TransactionResult;
import nfc.TransactionResult2;
import nfc.TransactionState2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.AppUnderTest;
import testing.ContactlessCard;
import testing.EmvKernel;

import transaction.KernelTransaction;
import transaction.KeyManager;

/**
 * The card read of a payment: the session starts the EMV kernel for the terminal config (its key
 * manager, as the payment's card step asks it), the card step queues the read on it with the
 * paying activity (KernelTransaction.startWith's parameters, KernelTransaction as its listener),
 * the read turns reader mode on, and a card held to the phone is read by the kernel and its result
 * handed on to the payment: online authorisation with the card's data and cryptogram.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class,
        shadows = {EmvKernel.class, EmvKernel.Library.class, EmvKernel.Reader.class, ContactlessCard.class})
public class CardReadJobTest {

    @Test
    public void aTappedCardIsReadAndHandedOnForOnlineAuthorisation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NfcAdapter adapter = AppUnderTest.nfcOn();
        SdkContextImpl session = AppUnderTest.session().session;
        app.payment3.Transaction2 config = new app.payment3.Transaction2("T0001", new TerminalInfo(7L, "store-7", "Shop", null, null, null, "Shop", true),
                Collections.emptyMap(), null, "Shop", Currency.getInstance("EUR"), "key", new byte[16], new byte[16], new byte[16], Revision.DEFAULT);

        KeyManager.RotationResult started = session.getKeyManager().ensureProcessing(config, null, "knl").getFirst();
        assertNotNull(started);
        Kernel kernel = started.kernel;

        // The card step (KernelTransaction.startWith): its listener, the task id, the parameters.
        BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(4);
        KernelTransaction host = new KernelTransaction(null);
        host.kernelSession = started;
        host.flow = session.getCacheOps();
        host.listener = (id, state, result, error) -> {
            if (result != null) {
                results.add(new Object[]{id, state, result, error});
            }
            return Unit.INSTANCE;
        };
        int taskId = kernel.taskCounter.incrementAndGet();
        host.transactionId = taskId;
        TransactionParams params = new TransactionParams(PinPolicy.NEVER, TransactionParams.TransactionType.PURCHASE, 978, (byte) 2, 1250L, 1,
                new byte[][]{HexUtils.hexToBytes("A0000000041010")}, TransactionParams.TerminalType.MERCHANT_ATTENDED_ONLINE_ONLY, 208, "Shop - Street 1", "store-7", 30);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        kernel.enqueueTask(new CardTransactionTask(params, host, kernel.logger, activity, kernel.timeoutMs, false, kernel.verbose), taskId);

        awaitReaderMode(adapter);
        ContactlessCard.Card card = new ContactlessCard.Card("A0000000041010", "DEBIT", "5204730000004312", "281231");
        ContactlessCard.tap(adapter, card);

        Object[] delivered = results.poll(10, TimeUnit.SECONDS);
        assertNotNull(delivered);
        TransactionResult2 result = (TransactionResult2) delivered[2];
        assertEquals(taskId, delivered[0]);
        assertEquals(TransactionState2.COMPLETED, delivered[1]);
        assertNull(delivered[3]);
        assertEquals(TransactionResult.GO_ONLINE, result.outcome);
        assertEquals(ErrorCode.NONE, result.errorCode);
        assertEquals("A0000000041010", result.cardAid);
        assertEquals("2812", result.cardExpiry);
        assertTrue(result.toString(), result.toString().contains("pseudoPan='520473******4312'"));
        // The card's ARQC and its cryptogram go on in the kernel data.
        assertTrue(result.kernelData, result.kernelData.contains("9F270180"));
        assertTrue(result.kernelData, result.kernelData.contains("9F2608" + HexUtil.toHex(card.cryptogram())));
        // The task id is reset once the result is delivered (after the listener returns).
        io.renbeza.ui.ScreenHarness.await(() -> host.transactionId == Integer.MIN_VALUE);
        kernel.release();
    }

    static void awaitReaderMode(NfcAdapter adapter) throws InterruptedException {
        long until = System.currentTimeMillis() + 10_000;
        while (!shadowOf(adapter).isInReaderMode() && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        assertTrue("reader mode on", shadowOf(adapter).isInReaderMode());
    }
}
