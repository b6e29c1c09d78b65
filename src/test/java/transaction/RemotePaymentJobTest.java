package transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import app.bravilin.ManagedEntity;
import app.callback.PaymentState;
import io.renbeza.CloudSwitchActivity;
import io.renbeza.DeepLinkActivity;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.ScreenHarness;
import io.renbeza.ui.main.R;
import io.renbeza.ui.transaction.TransactionActivity;
import kotlin.jvm.functions.Function0;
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
 * Payments another app starts, on a terminal logged in and linked to a store (the state
 * CardPaymentJobTest.loggedInAndLinked leaves), whose merchant allows them: a cloud sale (the POS
 * system's pending request, CloudSwitchActivity's PENDING intent) and a deep-link payment
 * (DeepLinkActivity's PAYMENT intent). The payment opens its screen as it starts, the card is
 * tapped (testing.EmvKernel, testing.ContactlessCard), the user closes the result screen and the
 * app opens the callback URL the intent gave with the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class, shadows = {SamDevice.class, EmvKernel.class, EmvKernel.Library.class, EmvKernel.Reader.class, ContactlessCard.class})
public class RemotePaymentJobTest {
    /** The merchant as GET merchant gives it (the app's JSON contract: its deep links are allowed under "confirmSurcharge"). */
    private static final String MERCHANT = "{\"acquirerId\":\"acq\",\"name\":\"Shop\",\"localPrivileges\":[\"PURCHASE\"],"
            + "\"remotePrivileges\":[\"PURCHASE\",\"PURCHASE_POS_LINK\",\"GET_TRANSACTIONS\"],\"cloudSwitchEnabled\":true,\"confirmSurcharge\":true,"
            + "\"prioritizedAids\":[{\"aid\":\"A0000000041010\",\"name\":\"Debit Mastercard\",\"scheme\":\"MASTERCARD\"}]}";
    private static final String TRANSACTION = "6f1c2a9e-0000-4000-8000-000000000002";
    private static final String REQUEST = "6f1c2a9e-0000-4000-8000-0000000000aa";

    @BeforeClass
    public static void deviceKeystore() {
        CardPaymentJobTest.deviceKeystore();
    }

    @AfterClass
    public static void plainContexts() {
        CardPaymentJobTest.plainContexts();
    }

    @After
    public void tearDown() {
        ScreenHarness.close();
    }

    @Test
    public void cloudSaleRunsToTheCardTapAndItsCallbackReportsTheRequestSucceeded() {
        ScreenHarness screen = CardPaymentJobTest.loggedInAndLinked(MERCHANT);
        // The backend: the POS system's pending sale of 12.05 EUR, claimed by this terminal; the
        // payment created and its card authorised.
        long now = System.currentTimeMillis();
        String transaction = transaction(now);
        String pending = "{\"actionRequestId\":\"" + REQUEST + "\",\"action\":\"PAYMENT\",\"initiator\":\"till-1\",\"createdAt\":" + now
                + ",\"expiresAt\":" + (now + 600_000) + ",\"options\":{},\"transaction\":" + transaction + "\"state\":\"PENDING\"}}";
        screen.backend.on("GET transactions/pending/" + REQUEST, pending);
        screen.backend.on("PUT switch/transactions/pending/" + REQUEST, pending);
        answerPayment(screen, transaction + "\"state\":\"COMPLETED\",\"approvalCode\":\"123456\",\"applicationId\":\"A0000000041010\"}");

        Intent sale = new Intent("io.renbeza.action.PENDING").putExtra("requestId", REQUEST).putExtra("callback", "https://till.example/done?till=1");
        Robolectric.buildActivity(CloudSwitchActivity.class, sale).setup();
        Uri callback = tapToResult(PaymentState.Status.SUCCEEDED).getData();
        assertEquals("https://till.example/done", callback.buildUpon().clearQuery().build().toString());
        assertEquals("1", callback.getQueryParameter("till"));
        assertEquals("SUCCEEDED", callback.getQueryParameter("requestState"));
        assertEquals(REQUEST, callback.getQueryParameter("requestId"));
        assertEquals(1, screen.backend.calls("/switch/transactions/pending/" + REQUEST).size());
    }

    @Test
    public void deepLinkPaymentRunsToTheCardTapAndItsCallbackReportsTheDecline() {
        ScreenHarness screen = CardPaymentJobTest.loggedInAndLinked(MERCHANT);
        // The backend: the payment created; the issuer declines the card.
        answerPayment(screen, transaction(System.currentTimeMillis()) + "\"state\":\"DECLINED\",\"responseCode\":\"05\",\"applicationId\":\"A0000000041010\"}");

        Intent link = new Intent("io.renbeza.action.PAYMENT").putExtra("amount", "1205").putExtra("currency", "EUR")
                .putExtra("callback", "https://till.example/done?till=1");
        Robolectric.buildActivity(DeepLinkActivity.class, link).setup();
        Intent callback = tapToResult(PaymentState.Status.FAILED);
        assertEquals("FAILED", callback.getData().getQueryParameter("requestState"));
        assertEquals("T.12500.0", callback.getData().getQueryParameter("code"));
        assertEquals("FAILED", callback.getStringExtra("RENBEZA_REQUEST_STATE"));
    }

    private static String transaction(long now) {
        return "{\"transactionId\":\"" + TRANSACTION + "\",\"transactionDate\":\"" + now + "\",\"amount\":1205,\"currencyCode\":\"EUR\",";
    }

    /** No transaction still running, the payment created, its card data answered as given. */
    private static void answerPayment(ScreenHarness screen, String authorised) {
        screen.backend.on("GET transactions/active", "[]");
        screen.backend.on("POST transactions", authorised.replaceFirst("\"state\":\"[A-Z]+\".*", "\"state\":\"CREATED\"}"));
        screen.backend.on("PUT transactions/" + TRANSACTION, authorised);
    }

    /**
     * The payment screen the intent opened comes up once the payment waits for it, the card is
     * tapped, the payment ends with the status, the user closes the result screen: the URL the
     * app opened for the caller.
     */
    private static Intent tapToResult(PaymentState.Status status) {
        Application app = RuntimeEnvironment.getApplication();
        // The app opens the payment screen once the payment has started (for a cloud sale, once
        // the backend gave the pending sale).
        Intent[] opened = new Intent[1];
        ScreenHarness.await(() -> {
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && started.getComponent().getClassName().equals(TransactionActivity.Companion.MobileTransactionActivity.class.getName())) {
                    opened[0] = started;
                }
            }
            return opened[0] != null;
        }, () -> "no payment screen");
        Intent payment = opened[0];
        ActivityController<TransactionActivity.Companion.MobileTransactionActivity> controller =
                Robolectric.buildActivity(TransactionActivity.Companion.MobileTransactionActivity.class, payment).create();
        ManagedEntity task = (ManagedEntity) ((TransactionSession) controller.get().getViewModel().transaction).stateHolder;
        // The payment attests the device, creates the transaction and waits for its tap screen.
        // The screen applies the payment's language first (the app's locales were unset), which
        // recreates it; it comes up with its window focused and the card read starts.
        ScreenHarness.await(() -> task.getSnapshot().getState() == PaymentState.Status.PROCESSING_APP_LOCAL, task::toString);
        controller.recreate();
        controller.start().postCreate(null).visible().windowFocusChanged(true).resume();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(app);
        ScreenHarness.await(() -> shadowOf(adapter).isInReaderMode(), task::toString);
        ContactlessCard.tap(adapter, new ContactlessCard.Card("A0000000041010", "DEBIT", "5204730000004312", "281231"));
        ScreenHarness.await(() -> task.getSnapshot().getState().getFinal(), task::toString);
        assertEquals(status, task.getSnapshot().getState());

        // The result screen shows the outcome, then its Close button, which the user presses.
        NavController screens = Navigation.findNavController(controller.get(), R.id.nav_host_fragment);
        ScreenHarness.await(() -> screens.getCurrentDestination().getId() == R.id.result_fragment, screens::getCurrentDestination);
        View result = ((ViewGroup) ((NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment().getView()).getChildAt(0);
        SemanticsNode[] close = new SemanticsNode[1];
        ScreenHarness.await(() -> (close[0] = find(((RootForTest) result).getSemanticsOwner().getRootSemanticsNode(), "Close")) != null);
        if (!controller.get().isFinishing()) {
            ((AccessibilityAction<Function0<Boolean>>) close[0].getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        }
        ScreenHarness.await(() -> controller.get().isFinishing());
        Intent callback = null;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) {
                callback = started;
            }
        }
        assertNotNull("no callback", callback);
        return callback;
    }

    /** The node of the compose content whose text holds the label, merged as a user sees it. */
    static SemanticsNode find(SemanticsNode node, String label) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && String.valueOf(node.getConfig().get(SemanticsProperties.INSTANCE.getText())).contains(label)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
