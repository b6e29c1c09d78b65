package transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import app.bravilin.ManagedEntity;
import app.callback.PaymentState;
import app.context.SdkContextImpl;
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
 * The refund as the main screen offers it (the drawer's refund item, shown with the merchant's
 * REFUND privilege): the refund amount screen (RefundFragment) starts the payment screen with the
 * REFUND variant, the flow takes the amount, attests the device, creates the transaction, prompts
 * for the card, the card is read and the refund sent to the backend; the result screen shows it
 * with the terminal READY again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class, shadows = {SamDevice.class, EmvKernel.class, EmvKernel.Library.class, EmvKernel.Reader.class, ContactlessCard.class})
public class RefundJobTest {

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
    public void cardTappedForTheRefundAmountTypedIsRefundedAndTheResultShown() throws Exception {
        ScreenHarness screen = CardPaymentJobTest.loggedInAndLinked("{\"acquirerId\":\"acq\",\"name\":\"Shop\",\"localPrivileges\":[\"PURCHASE\",\"REFUND\"],\"themeId\":600000,"
                + "\"prioritizedAids\":[{\"aid\":\"A0000000041010\",\"name\":\"Debit Mastercard\",\"scheme\":\"MASTERCARD\"}]}");
        SdkContextImpl session = screen.session;
        // The backend: no transaction running; the refund created (its type the backend's own
        // transactionType: a record's type, once set, is never replaced) and completed.
        String created = "{\"transactionId\":\"" + TRANSACTION + "\",\"transactionDate\":\"" + System.currentTimeMillis() + "\",\"amount\":750,\"currency\":\"EUR\",\"transactionType\":\"REFUND\",";
        screen.backend.on("GET transactions/active", "[]")
                .on("POST transactions", created + "\"state\":\"CREATED\"}")
                .on("PUT transactions/" + TRANSACTION, created + "\"state\":\"COMPLETED\",\"approvalCode\":\"123456\",\"applicationId\":\"A0000000041010\"}");

        // The drawer's refund item opens the refund amount screen; 7.50 typed and accepted.
        MainActivity main = Robolectric.buildActivity(io.renbeza.ui.main.MainActivity$Companion$MobileMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        com.google.android.material.navigation.NavigationView drawer = main.findViewById(R.id.navigation);
        assertTrue(drawer.getMenu().findItem(R.id.navigation_refunds).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.navigation_refunds, 0);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.navigation.NavController mainScreens = androidx.navigation.Navigation.findNavController(main, R.id.nav_host_fragment);
        assertEquals(R.id.refund_fragment, mainScreens.getCurrentDestination().getId());
        View pad = main.findViewById(R.id.nav_host_fragment);
        for (int key : new int[]{R.id.seven, R.id.five, R.id.zero, R.id.accept}) {
            pad.findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent refund = shadowOf(main).getNextStartedActivity();
        ActivityController<TransactionActivity.Companion.MobileTransactionActivity> controller =
                Robolectric.buildActivity(TransactionActivity.Companion.MobileTransactionActivity.class, refund).create();
        ManagedEntity task = (ManagedEntity) ((TransactionSession) controller.get().getViewModel().transaction).stateHolder;

        // The flow asks its screen for the amount (answered once the screen, recreated for the
        // payment's language, resumes), attests the device, creates the refund at the backend and
        // prompts for the card: the tap screen shows the refund title.
        ScreenHarness.await(() -> task.getSnapshot().getState() == PaymentState.Status.PROCESSING_APP_LOCAL, task::toString);
        controller.recreate();
        controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
        ScreenHarness.await(() -> shadowOf(adapter).isInReaderMode(), task::toString);
        assertEquals(PaymentState.Status.PROCESSING_KERNEL, task.getSnapshot().getState());
        android.widget.TextView title = controller.get().findViewById(R.id.title_text_view);
        assertEquals(main.getString(R.string.common_refund_amount_title), title.getText().toString());
        okio.Buffer sent = new okio.Buffer();
        screen.backend.calls("/transactions").get(0).body().writeTo(sent);
        String request = sent.readUtf8();
        assertTrue(request, request.contains("REFUND"));

        // The card is tapped, the refund sent to the backend, the result screen shows it.
        ContactlessCard.tap(adapter, new ContactlessCard.Card("A0000000041010", "DEBIT", "5204730000004312", "281231"));
        ScreenHarness.await(() -> task.getSnapshot().getState().getFinal(), task::toString);
        assertEquals(PaymentState.Status.SUCCEEDED, task.getSnapshot().getState());
        assertTrue(screen.backend.calls("/transactions/" + TRANSACTION).get(0).toString().contains("PUT"));
        androidx.navigation.NavController screens = androidx.navigation.Navigation.findNavController(controller.get(), R.id.nav_host_fragment);
        ScreenHarness.await(() -> screens.getCurrentDestination().getId() == R.id.result_fragment, screens::getCurrentDestination);
        assertEquals(TerminalState.READY, session.getState());
    }

    private static final String TRANSACTION = "6f1c2a9e-0000-4000-8000-000000000002";
}
