package transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import app.bravilin.ManagedEntity;
import app.callback.PaymentState;
import id.TerminalState;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.ScreenHarness;
import io.renbeza.ui.main.MainActivity;
import io.renbeza.ui.main.R;
import io.renbeza.ui.transaction.TransactionActivity;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import testing.ContactlessCard;
import testing.EmvKernel;
import testing.SamDevice;

/**
 * The user cancels a card payment on its tap screen: 12.05 typed on the amount screen (set-up as
 * in CardPaymentJobTest), the transaction created at the backend, the tap screen waits for a card
 * and shows the cancel icon in its toolbar (a phone). The user presses it instead of tapping a
 * card: the backend is asked to cancel the transaction, the result screen shows the payment
 * ABORTED and the terminal is READY again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class, shadows = {SamDevice.class, EmvKernel.class, EmvKernel.Library.class, EmvKernel.Reader.class, ContactlessCard.class})
public class PaymentAbortJobTest {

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
    public void cancelOnTheTapScreenAbortsThePaymentAtTheBackend() {
        ScreenHarness screen = CardPaymentJobTest.loggedInAndLinked("{\"acquirerId\":\"acq\",\"name\":\"Shop\",\"localPrivileges\":[\"PURCHASE\",\"REFUND\"],\"themeId\":600000,"
                + "\"prioritizedAids\":[{\"aid\":\"A0000000041010\",\"name\":\"Debit Mastercard\",\"scheme\":\"MASTERCARD\"}]}");
        // The backend: no transaction still running; the payment created; aborted on the cancel
        // request, and found so when looked up again.
        String created = "{\"transactionId\":\"" + TRANSACTION + "\",\"transactionDate\":\"" + System.currentTimeMillis() + "\",\"amount\":1205,\"currency\":\"EUR\",";
        screen.backend.on("GET transactions/active", "[]")
                .on("POST transactions", created + "\"state\":\"CREATED\"}")
                .on("POST transactions/" + TRANSACTION + "/cancel", "{\"transactionId\":\"" + TRANSACTION + "\",\"state\":\"ABORTED\"}")
                .on("GET transactions/" + TRANSACTION, created + "\"state\":\"ABORTED\"}");

        MainActivity main = Robolectric.buildActivity(io.renbeza.ui.main.MainActivity$Companion$MobileMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View pad = main.findViewById(R.id.nav_host_fragment);
        for (int key : new int[]{R.id.one, R.id.two, R.id.zero, R.id.five, R.id.accept}) {
            pad.findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent payment = shadowOf(main).getNextStartedActivity();
        ActivityController<TransactionActivity.Companion.MobileTransactionActivity> controller =
                Robolectric.buildActivity(TransactionActivity.Companion.MobileTransactionActivity.class, payment).create();
        ManagedEntity task = (ManagedEntity) ((TransactionSession) controller.get().getViewModel().transaction).stateHolder;
        ScreenHarness.await(() -> task.getSnapshot().getState() == PaymentState.Status.PROCESSING_APP_LOCAL, task::toString);
        controller.recreate();
        controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
        ScreenHarness.await(() -> shadowOf(adapter).isInReaderMode(), task::toString);
        shadowOf(Looper.getMainLooper()).idle();

        // The tap screen waits for the card; the user presses the toolbar's cancel icon.
        TransactionActivity activity = controller.get();
        androidx.navigation.NavController screens = androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(io.renbeza.app.R.id.old_tap_fragment, screens.getCurrentDestination().getId());
        Toolbar toolbar = activity.findViewById(io.renbeza.app.R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        pressCancel(toolbar);
        ScreenHarness.await(() -> task.getSnapshot().getState().getFinal(), task::toString);
        assertEquals(PaymentState.Status.ABORTED, task.getSnapshot().getState());
        assertEquals(900, ((app.error.AppError) ((Transaction2) task.getSnapshot()).getFailure()).code);
        assertEquals(1, screen.backend.calls("/transactions/" + TRANSACTION + "/cancel").size());
        ScreenHarness.await(() -> screens.getCurrentDestination().getId() == R.id.result_fragment, screens::getCurrentDestination);
        assertEquals(TerminalState.READY, screen.session.getState());
    }

    /** Presses the tap screen toolbar's cancel icon (its image button). */
    static void pressCancel(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    private static final String TRANSACTION = "6f1c2a9e-0000-4000-8000-000000000002";
}
