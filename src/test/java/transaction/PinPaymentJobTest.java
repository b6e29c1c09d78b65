package transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NativeActivity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import app.bravilin.ManagedEntity;
import app.callback.PaymentState;
import di.HexUtil;
import id.TerminalState;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.ScreenHarness;
import io.renbeza.ui.main.MainActivity;
import io.renbeza.ui.main.R;
import io.renbeza.ui.transaction.TransactionActivity;
import java.util.ArrayList;
import java.util.List;
import okio.Buffer;
import org.json.JSONObject;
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
import testing.Backend;
import testing.ContactlessCard;
import testing.EmvKernel;
import testing.PinPad;
import testing.SamDevice;

/**
 * A card payment whose card asks for online PIN, from the amount screen (set-up as in
 * CardPaymentJobTest): the card is read (testing.EmvKernel, testing.ContactlessCard) and its data
 * goes to the backend marked PIN required; the backend asks for the PIN (NEED_PIN); the PIN-pad
 * library's screen (testing.PinPad) comes up for the amount, four digits are typed and confirmed,
 * the authorisation goes again with the PIN block, and the result screen shows the payment
 * SUCCEEDED. Its rule case: the PIN cancelled on the pad aborts the payment at the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class, shadows = {SamDevice.class, EmvKernel.class, EmvKernel.Library.class, EmvKernel.Reader.class,
        ContactlessCard.class, PinPad.class, PinPad.Screen.class})
public class PinPaymentJobTest {

    static final String TRANSACTION = "6f1c2a9e-0000-4000-8000-000000000027";
    static final String PAN = "5204730000004312";
    /** The merchant (GET merchant): the store's card scheme; the app's own work may run (CONFIG). */
    static final String MERCHANT = "{\"acquirerId\":\"acq\",\"name\":\"Shop\",\"localPrivileges\":[\"CONFIG\",\"PURCHASE\",\"REFUND\"],\"themeId\":600000,"
            + "\"prioritizedAids\":[{\"aid\":\"A0000000041010\",\"name\":\"Debit Mastercard\",\"scheme\":\"MASTERCARD\"}]}";

    @BeforeClass
    public static void deviceKeystore() {
        ScreenHarness.deviceKeystore();
        // An activity's context has its display, as on a device (the screen reads its rotation).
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
    public void cardAskingForOnlinePinIsAuthorisedWithThePinTypedOnThePad() throws Exception {
        ScreenHarness screen = CardPaymentJobTest.loggedInAndLinked(MERCHANT);
        Backend backend = askingForPin(screen);
        ActivityController<TransactionActivity.Companion.MobileTransactionActivity> controller = paymentOf(R.id.one, R.id.two, R.id.zero, R.id.five);
        ManagedEntity task = (ManagedEntity) ((TransactionSession) controller.get().getViewModel().transaction).stateHolder;

        // The PIN pad comes up for the amount at the store (its name); four digits typed and confirmed.
        NativeActivity pad = pinPadFor(controller, task);
        assertTrue(texts(pad).toString(), texts(pad).stream().anyMatch(text -> text.contains("12.05")));
        assertTrue(texts(pad).toString(), texts(pad).contains("Shop"));
        for (String key : new String[]{"1", "2", "3", "4", "OK"}) {
            click(pad, key);
        }
        ScreenHarness.await(() -> task.getSnapshot().getState().getFinal(), task::toString);
        assertEquals(PaymentState.Status.SUCCEEDED, task.getSnapshot().getState());
        assertTrue(pad.isFinishing());

        // The card data went first marked PIN required, then with the block of the PIN typed.
        List<JSONObject> authorisations = puts(backend);
        assertEquals(String.valueOf(authorisations), 2, authorisations.size());
        assertTrue(authorisations.get(0).getBoolean("isPinRequired"));
        assertFalse(authorisations.get(0).has("pinBlock"));
        JSONObject withPin = authorisations.get(1);
        assertEquals("1234", PinPad.pin(HexUtil.fromHex(withPin.getString("pinBlock")), HexUtil.fromHex(withPin.getString("pinBlockSessionKey")),
                PinPad.key(), PAN));
        androidx.navigation.NavController screens = androidx.navigation.Navigation.findNavController(controller.get(), R.id.nav_host_fragment);
        ScreenHarness.await(() -> screens.getCurrentDestination().getId() == R.id.result_fragment, screens::getCurrentDestination);
        assertEquals(TerminalState.READY, screen.session.getState());
    }

    @Test
    public void pinCancelledOnThePadAbortsThePaymentAtTheBackend() throws Exception {
        ScreenHarness screen = CardPaymentJobTest.loggedInAndLinked(MERCHANT);
        Backend backend = askingForPin(screen);
        ActivityController<TransactionActivity.Companion.MobileTransactionActivity> controller = paymentOf(R.id.one, R.id.two, R.id.zero, R.id.five);
        ManagedEntity task = (ManagedEntity) ((TransactionSession) controller.get().getViewModel().transaction).stateHolder;

        NativeActivity pad = pinPadFor(controller, task);
        click(pad, "1");
        click(pad, pad.getIntent().getStringExtra("TRX.CANCEL_TRANSACTION"));
        ScreenHarness.await(() -> task.getSnapshot().getState().getFinal(), task::toString);
        assertEquals(PaymentState.Status.ABORTED, task.getSnapshot().getState());
        assertEquals(900, ((app.error.AppError) ((Transaction2) task.getSnapshot()).getFailure()).code);
        // No PIN went anywhere: the transaction was cancelled at the backend.
        assertEquals(1, puts(backend).size());
        assertEquals(1, backend.sent.stream().filter(sent -> sent.startsWith("POST /api-gateway/transactions/" + TRANSACTION + "/cancel")).count());
        androidx.navigation.NavController screens = androidx.navigation.Navigation.findNavController(controller.get(), R.id.nav_host_fragment);
        ScreenHarness.await(() -> screens.getCurrentDestination().getId() == R.id.result_fragment, screens::getCurrentDestination);
        assertEquals(TerminalState.READY, screen.session.getState());
    }

    /**
     * The backend, answering at once: the payment created; its card data answered NEED_PIN, with
     * a PIN block COMPLETED, with an error code (the PIN pad's failure) FAILED_BEFORE_AUTHORIZATION;
     * a cancel ABORTED, and found so.
     */
    static Backend askingForPin(ScreenHarness screen) throws Exception {
        String transaction = "{\"transactionId\":\"" + TRANSACTION + "\",\"transactionDate\":\"" + System.currentTimeMillis() + "\",\"amount\":1205,\"currency\":\"EUR\",";
        return Backend.answer(screen.session, request -> {
            String route = request.method() + " " + request.url().encodedPath().replace("/api-gateway/", "");
            Buffer body = new Buffer();
            try {
                if (request.body() != null) {
                    request.body().writeTo(body);
                }
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            String sent = body.readUtf8();
            if (route.equals("GET public-keys/" + SamDevice.KID)) {
                return new Object[]{200, SamDevice.keyJson()};
            } else if (route.equals("GET transactions/active")) {
                return new Object[]{200, "[]"};
            } else if (route.equals("POST transactions")) {
                return new Object[]{200, transaction + "\"state\":\"CREATED\"}"};
            } else if (route.equals("PUT transactions/" + TRANSACTION)) {
                String state = sent.contains("\"pinBlock\"") ? "COMPLETED\",\"approvalCode\":\"123456"
                        : sent.contains("\"errorCode\"") ? "FAILED_BEFORE_AUTHORIZATION" : "NEED_PIN";
                return new Object[]{200, transaction + "\"state\":\"" + state + "\"}"};
            } else if (route.equals("POST transactions/" + TRANSACTION + "/cancel")) {
                return new Object[]{200, "{\"transactionId\":\"" + TRANSACTION + "\",\"state\":\"ABORTED\"}"};
            } else if (route.equals("GET transactions/" + TRANSACTION)) {
                return new Object[]{200, transaction + "\"state\":\"ABORTED\"}"};
            }
            return new Object[]{404, "{}"};
        });
    }

    /** The authorisations sent (PUT transactions/id), in order. */
    static List<JSONObject> puts(Backend backend) throws Exception {
        List<JSONObject> puts = new ArrayList<>();
        for (String sent : backend.sent) {
            if (sent.startsWith("PUT /api-gateway/transactions/" + TRANSACTION)) {
                puts.add(new JSONObject(sent.substring(sent.indexOf('{'))));
            }
        }
        return puts;
    }

    /** The amount keys typed on the amount screen and accepted: the payment screen, waiting for the card. */
    static ActivityController<TransactionActivity.Companion.MobileTransactionActivity> paymentOf(int... keys) {
        MainActivity main = Robolectric.buildActivity(io.renbeza.ui.main.MainActivity$Companion$MobileMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View amountPad = main.findViewById(R.id.nav_host_fragment);
        for (int key : keys) {
            amountPad.findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        amountPad.findViewById(R.id.accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent payment = shadowOf(main).getNextStartedActivity();
        ActivityController<TransactionActivity.Companion.MobileTransactionActivity> controller =
                Robolectric.buildActivity(TransactionActivity.Companion.MobileTransactionActivity.class, payment).create();
        ManagedEntity task = (ManagedEntity) ((TransactionSession) controller.get().getViewModel().transaction).stateHolder;
        // The screen answers the flow's amount request once it came up in the payment's language.
        ScreenHarness.await(() -> task.getSnapshot().getState() == PaymentState.Status.PROCESSING_APP_LOCAL, task::toString);
        controller.recreate();
        controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
        ScreenHarness.await(() -> shadowOf(adapter).isInReaderMode(), task::toString);
        return controller;
    }

    /** The card asking for online PIN tapped: the PIN pad the payment starts, come up. */
    static NativeActivity pinPadFor(ActivityController<? extends TransactionActivity> controller, ManagedEntity task) {
        ContactlessCard.tap(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication()),
                new ContactlessCard.Card("A0000000041010", "DEBIT", PAN, "281231").askingForOnlinePin());
        ScreenHarness.await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null, task::toString);
        Intent pin = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NativeActivity.class.getName(), pin.getComponent().getClassName());
        NativeActivity pad = Robolectric.buildActivity(NativeActivity.class, pin).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return pad;
    }

    /** The texts the PIN pad shows. */
    private static List<String> texts(NativeActivity pad) {
        List<String> texts = new ArrayList<>();
        ViewGroup root = (ViewGroup) ((ViewGroup) pad.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            texts.add(String.valueOf(((TextView) root.getChildAt(i)).getText()));
        }
        return texts;
    }

    /** Presses the PIN pad's button labelled label. */
    private static void click(NativeActivity pad, String label) {
        ViewGroup root = (ViewGroup) ((ViewGroup) pad.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof Button && label.contentEquals(((Button) child).getText())) {
                child.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + label + " in " + texts(pad));
    }
}
