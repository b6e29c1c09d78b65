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
 * with the terminal READY again. Cancelled on the tap screen instead, its result screen says the
 * transaction was cancelled.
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
        ScreenHarness screen = linked();
        SdkContextImpl session = screen.session;
        // The backend: no transaction running; the refund created (its type the backend's own
        // transactionType: a record's type, once set, is never replaced) and completed.
        String created = created();
        screen.backend.on("GET transactions/active", "[]")
                .on("POST transactions", created + "\"state\":\"CREATED\"}")
                .on("PUT transactions/" + TRANSACTION, created + "\"state\":\"COMPLETED\",\"approvalCode\":\"123456\",\"applicationId\":\"A0000000041010\"}");

        MainActivity main = Robolectric.buildActivity(io.renbeza.ui.main.MainActivity$Companion$MobileMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<TransactionActivity.Companion.MobileTransactionActivity> controller = tapScreenOfARefund(main);
        ManagedEntity task = (ManagedEntity) ((TransactionSession) controller.get().getViewModel().transaction).stateHolder;
        assertEquals(PaymentState.Status.PROCESSING_KERNEL, task.getSnapshot().getState());
        android.widget.TextView title = controller.get().findViewById(R.id.title_text_view);
        assertEquals(main.getString(R.string.common_refund_amount_title), title.getText().toString());
        okio.Buffer sent = new okio.Buffer();
        screen.backend.calls("/transactions").get(0).body().writeTo(sent);
        String request = sent.readUtf8();
        assertTrue(request, request.contains("REFUND"));

        // The card is tapped, the refund sent to the backend, the result screen shows it.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
        ContactlessCard.tap(adapter, new ContactlessCard.Card("A0000000041010", "DEBIT", "5204730000004312", "281231"));
        ScreenHarness.await(() -> task.getSnapshot().getState().getFinal(), task::toString);
        assertEquals(PaymentState.Status.SUCCEEDED, task.getSnapshot().getState());
        assertTrue(screen.backend.calls("/transactions/" + TRANSACTION).get(0).toString().contains("PUT"));
        androidx.navigation.NavController screens = androidx.navigation.Navigation.findNavController(controller.get(), R.id.nav_host_fragment);
        ScreenHarness.await(() -> screens.getCurrentDestination().getId() == R.id.result_fragment, screens::getCurrentDestination);
        assertEquals(TerminalState.READY, session.getState());
    }

    @Test
    public void aRefundCancelledOnTheTapScreenSaysTheTransactionWasCancelled() throws Exception {
        ScreenHarness screen = linked();
        // The backend: the refund created; aborted on the cancel request, and found so.
        String created = created();
        screen.backend.on("GET transactions/active", "[]")
                .on("POST transactions", created + "\"state\":\"CREATED\"}")
                .on("POST transactions/" + TRANSACTION + "/cancel", "{\"transactionId\":\"" + TRANSACTION + "\",\"state\":\"ABORTED\"}")
                .on("GET transactions/" + TRANSACTION, created + "\"state\":\"ABORTED\"}");
        MainActivity main = Robolectric.buildActivity(io.renbeza.ui.main.MainActivity$Companion$MobileMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<TransactionActivity.Companion.MobileTransactionActivity> controller = tapScreenOfARefund(main);
        ManagedEntity task = (ManagedEntity) ((TransactionSession) controller.get().getViewModel().transaction).stateHolder;
        shadowOf(Looper.getMainLooper()).idle();

        // The user presses the tap screen's cancel icon: the result screen says the transaction was cancelled.
        PaymentAbortJobTest.pressCancel(controller.get().findViewById(io.renbeza.app.R.id.toolbar));
        ScreenHarness.await(() -> task.getSnapshot().getState().getFinal(), task::toString);
        assertEquals(PaymentState.Status.ABORTED, task.getSnapshot().getState());
        androidx.navigation.NavController screens = androidx.navigation.Navigation.findNavController(controller.get(), R.id.nav_host_fragment);
        ScreenHarness.await(() -> screens.getCurrentDestination().getId() == R.id.result_fragment, screens::getCurrentDestination);
        androidx.compose.ui.node.RootForTest result = (androidx.compose.ui.node.RootForTest) ((android.view.ViewGroup) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment().requireView()).getChildAt(0);
        ScreenHarness.await(() -> RemotePaymentJobTest.find(result.getSemanticsOwner().getRootSemanticsNode(), "The transaction was cancelled.") != null);
    }

    /** Logged in and linked, the merchant taking refunds with the Mastercard debit cards the card taps. */
    private static ScreenHarness linked() {
        return CardPaymentJobTest.loggedInAndLinked("{\"acquirerId\":\"acq\",\"name\":\"Shop\",\"localPrivileges\":[\"PURCHASE\",\"REFUND\"],\"themeId\":600000,"
                + "\"prioritizedAids\":[{\"aid\":\"A0000000041010\",\"name\":\"Debit Mastercard\",\"scheme\":\"MASTERCARD\"}]}");
    }

    /** The refund of 7.50 as the backend gives it, open for its state. */
    private static String created() {
        return "{\"transactionId\":\"" + TRANSACTION + "\",\"transactionDate\":\"" + System.currentTimeMillis() + "\",\"amount\":750,\"currency\":\"EUR\",\"transactionType\":\"REFUND\",";
    }

    /**
     * The drawer's refund item opens the refund amount screen; 7.50 typed and accepted. The flow
     * asks its screen for the amount (answered once the screen, recreated for the payment's
     * language, resumes), attests the device, creates the refund at the backend and prompts for
     * the card: the tap screen waits for it.
     */
    private static ActivityController<TransactionActivity.Companion.MobileTransactionActivity> tapScreenOfARefund(MainActivity main) {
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
        ScreenHarness.await(() -> task.getSnapshot().getState() == PaymentState.Status.PROCESSING_APP_LOCAL, task::toString);
        controller.recreate();
        controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
        ScreenHarness.await(() -> shadowOf(adapter).isInReaderMode(), task::toString);
        return controller;
    }

    private static final String TRANSACTION = "6f1c2a9e-0000-4000-8000-000000000002";
}
