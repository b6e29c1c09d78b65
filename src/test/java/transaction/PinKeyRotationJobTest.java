package transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.bravilin.ManagedEntity;
import app.callback.PaymentState;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.ScreenHarness;
import io.renbeza.ui.main.R;
import io.renbeza.ui.transaction.TransactionActivity;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import testing.Backend;
import testing.ContactlessCard;
import testing.EmvKernel;
import testing.PinPad;
import testing.SamDevice;

/**
 * Key rotation after the PIN pad's key-manager failure: a PIN payment (as in PinPaymentJobTest) on
 * a phone whose PIN-pad library lost its key; the PIN screen answers FAILURE_KM_FAIL, the payment
 * fails with the PIN pad's error sent to the backend, and the PIN controller queues the rotation
 * work (500, "pin"). WorkManager runs it on the online phone: KeyRotationWorker has the library
 * rotate its keys (PinManager.forceKeyRotate), which answers 0, pre-initialises the key manager
 * again (the PIN check, PinManager.preInitKeys) and ends the work SUCCEEDED.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class, shadows = {SamDevice.class, EmvKernel.class, EmvKernel.Library.class, EmvKernel.Reader.class,
        ContactlessCard.class, PinPad.class, PinPad.Screen.class})
public class PinKeyRotationJobTest {

    @BeforeClass
    public static void deviceKeystore() {
        ScreenHarness.deviceKeystore();
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @AfterClass
    public static void plainContexts() {
        System.clearProperty("robolectric.createActivityContexts");
    }

    @After
    public void tearDown() {
        ScreenHarness.close();
    }

    @Test
    public void keyManagerFailureOnThePinPadRotatesThePinKeys() throws Exception {
        ScreenHarness screen = CardPaymentJobTest.loggedInAndLinked(PinPaymentJobTest.MERCHANT);
        Backend backend = PinPaymentJobTest.askingForPin(screen);
        // The phone is online (its network validated), and its PIN-pad library has lost its key.
        // The terminal is WORKING, and refuses payments, while the UDP config work the session's
        // start queued runs now; the user pays once it ended.
        io.renbeza.PushJobTest.phoneOnline(true);
        io.renbeza.PushJobTest.ranOnce(-800);
        PinPad.loseKey();

        // The PIN pad answers the payment's PIN entry with its key-manager failure: the payment
        // fails, the PIN pad's error (9, its result 2, 84 of 9084) sent with the card data.
        ActivityController<TransactionActivity.Companion.MobileTransactionActivity> controller = PinPaymentJobTest.paymentOf(R.id.one, R.id.two, R.id.zero, R.id.five);
        ManagedEntity task = (ManagedEntity) ((TransactionSession) controller.get().getViewModel().transaction).stateHolder;
        PinPaymentJobTest.pinPadFor(controller, task);
        ScreenHarness.await(() -> task.getSnapshot().getState().getFinal(), task::toString);
        assertEquals(PaymentState.Status.FAILED, task.getSnapshot().getState());
        List<JSONObject> authorisations = PinPaymentJobTest.puts(backend);
        assertEquals("9284", authorisations.get(authorisations.size() - 1).getString("errorCode"));

        // The rotation work runs: the library rotates its keys and the key manager is set up again.
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        ScreenHarness.await(() -> state(work) == WorkInfo.State.SUCCEEDED, () -> state(work) + " " + PinPad.CALLS);
        assertEquals(List.of("rotate", "preInit"), PinPad.CALLS);
        assertNotNull(PinPad.key());
    }

    /** The state of the PIN key rotation work (one-time work 500 named "pin"). */
    private static WorkInfo.State state(WorkManager work) {
        try {
            List<WorkInfo> infos = work.getWorkInfosForUniqueWork("pin:-500").get();
            return infos.isEmpty() ? null : infos.get(0).getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
