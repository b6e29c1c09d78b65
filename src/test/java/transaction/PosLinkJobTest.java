package transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.nfc.NfcAdapter;
import id.TerminalState;
import org.robolectric.android.controller.ActivityController;
import static org.robolectric.Shadows.shadowOf;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.PersistableBundle;
import app.config.BundleAccessors;
import app.config.Keys;
import app.config.PriorityTenCodes.PriorityTenCodesValues;
import app.config.PriorityTwentyCodes.PriorityTwentyCodesValues;
import app.config.PriorityZeroCodes.PriorityZeroCodesValues;
import app.connect.IdPair;
import app.callback.PaymentState;
import app.callback.PaymentType;
import app.font.FontUtils;
import app.payment2.Deployment;
import app.payment3.Money;
import java.util.Currency;
import io.renbeza.ServerService;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.ScreenHarness;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import io.renbeza.ui.transaction.TransactionActivity;
import org.robolectric.RuntimeEnvironment;
import com.google.firebase.provider.FirebaseInitProvider;
import io.renbeza.PushService;
import testing.ContactlessCard;
import testing.EmvKernel;
import testing.SamDevice;

/**
 * A POS app's requests as it sends them: it binds the terminal's service, connects over the
 * messenger and asks, on the payment channel (10), for what is pending, a transaction, a
 * cancellation, a payment, a refund and an abort, on the config channel (20) for the linked store,
 * and disconnects; answers come back to its reply messenger under the request's number. A payment
 * or refund is followed on the payment screen the code opens (launched from the intent it starts)
 * to the card's tap and the answer the POS app gets (the device, kernel and card as in
 * CardPaymentJobTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class, shadows = {SamDevice.class, EmvKernel.class, EmvKernel.Library.class, EmvKernel.Reader.class, ContactlessCard.class})
public class PosLinkJobTest {

    @BeforeClass
    public static void deviceKeystore() {
        ScreenHarness.deviceKeystore();
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @AfterClass
    public static void plainContexts() {
        System.clearProperty("robolectric.createActivityContexts");
    }

    private ScreenHarness screen;
    private Messenger terminal;
    private HandlerThread posThread;
    private Messenger pos;
    private final List<Message> replies = new CopyOnWriteArrayList<>();
    private int sequence;

    /**
     * The terminal logged in and linked (CardPaymentJobTest), its merchant letting POS apps pay,
     * refund, cancel, look up transactions and read the store config, with the cloud switch on; a
     * POS app bound to its service and connected.
     */
    @Before
    public void setUp() throws Exception {
        // The push service's Firebase app starts with the process, as on a device.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        screen = CardPaymentJobTest.loggedInAndLinked("{\"acquirerId\":\"acq\",\"name\":\"Shop\","
                + "\"remotePrivileges\":[\"PURCHASE\",\"REFUND\",\"CANCELLATION\",\"GET_TRANSACTIONS\",\"CONFIG_ADMIN\",\"CONFIG_ADMIN_REMOTE\"],"
                + "\"appSwitchEnabled\":true,\"cloudSwitchEnabled\":true,\"themeId\":600000,"
                + "\"prioritizedAids\":[{\"aid\":\"A0000000041010\",\"name\":\"Debit Mastercard\",\"scheme\":\"MASTERCARD\"}]}");
        ServerService service = Robolectric.buildService(ServerService.class).create().get();
        terminal = new Messenger(service.onBind(new Intent().putExtra(Keys.Bundle.URI.getKey(), "pos://till")));
        posThread = new HandlerThread("pos");
        posThread.start();
        pos = new Messenger(new Handler(posThread.getLooper(), msg -> {
            replies.add(Message.obtain(msg));
            return true;
        }));
        Message connected = ask(PriorityZeroCodesValues.CONNECT, request(null), null);
        assertNull(failure(connected));
    }

    @After
    public void tearDown() {
        if (posThread != null) {
            posThread.quitSafely();
        }
        ScreenHarness.close();
        io.renbeza.PushJobTest.endProcess();
    }

    /** Sends a request of the given kind under the next sequence number; returns that number. */
    private int send(IdPair kind, PersistableBundle request, PersistableBundle extras) throws Exception {
        int seq = ++sequence;
        Message msg = Message.obtain(null, (kind.minor << 8) | (kind.major & 0xff), (1 << 16) | 9, seq);
        msg.replyTo = pos;
        Bundle data = new Bundle();
        data.putParcelable(BundleAccessors.BundleKeys.defaultKey.getKey(), request);
        if (extras != null) {
            data.putParcelable(BundleAccessors.BundleKeys.extrasKey.getKey(), extras);
        }
        msg.setData(data);
        terminal.send(msg);
        return seq;
    }

    /** Sends a request and waits for its answer (the same number, inclusive). */
    private Message ask(IdPair kind, PersistableBundle request, PersistableBundle extras) throws Exception {
        int seq = send(kind, request, extras);
        Message[] answer = new Message[1];
        ScreenHarness.await(() -> (answer[0] = replies.stream().filter(reply -> reply.arg2 == -seq).findFirst().orElse(null)) != null,
                () -> replies);
        assertEquals(kind, app.layout.CoreUtils.fromCode(answer[0].what));
        return answer[0];
    }

    /** The POS app's request slot: who it is, its merchant account and the connection it asks under. */
    private static PersistableBundle request(PersistableBundle environment) {
        PersistableBundle client = new PersistableBundle();
        FontUtils.putTypedValue(client, Keys.Request.Client.appTitle, "Till");
        FontUtils.putTypedValue(client, Keys.Request.Client.appVersion, "1.0");
        FontUtils.putTypedValue(client, Keys.Request.Client.sdkName, "pos-sdk");
        FontUtils.putTypedValue(client, Keys.Request.Client.sdkMajor, 9);
        FontUtils.putTypedValue(client, Keys.Request.Client.sdkMinor, 9);
        FontUtils.putTypedValue(client, Keys.Request.Client.sdkPatch, "0");
        FontUtils.putTypedValue(client, Keys.Request.Client.sdkBuild, 1);
        PersistableBundle target = new PersistableBundle();
        FontUtils.putTypedValue(target, Keys.Request.Target.id, "till-1");
        FontUtils.putTypedValue(target, Keys.Request.Target.packageName, "com.example.till");
        PersistableBundle account = new PersistableBundle();
        FontUtils.putTypedValue(account, Keys.PrimaryKeys.ListKeys.listKeyA, "account");
        FontUtils.putTypedValue(account, Keys.PrimaryKeys.ListKeys.listKeyB, "merchant");
        FontUtils.putTypedValue(account, Keys.PrimaryKeys.ListKeys.listKeyC, new int[]{1});
        PersistableBundle request = new PersistableBundle();
        FontUtils.putTypedValue(request, Keys.Request.client, client);
        FontUtils.putTypedValue(request, Keys.Request.target, target);
        FontUtils.putTypedValue(request, Keys.PrimaryKeys.primaryKeyG, account);
        if (environment != null) {
            FontUtils.putTypedValue(request, Keys.Request.environment, environment);
        }
        return request;
    }

    /** The request id a request is asked under, as the switch issued it to the POS app (an even time: remote). */
    private static PersistableBundle requestId() {
        PersistableBundle environment = new PersistableBundle();
        FontUtils.putTypedValue(environment, Keys.Request.Environment.key, "pos");
        FontUtils.putTypedValue(environment, Keys.Request.Environment.device, UUID.randomUUID().toString());
        FontUtils.putTypedValue(environment, Keys.Request.Environment.label, "till-1");
        long now = System.currentTimeMillis();
        FontUtils.putTypedValue(environment, Keys.Request.Environment.timestamp, now);
        FontUtils.putTypedValue(environment, Keys.Request.Environment.expiry, now - now % 2);
        return environment;
    }

    private static PersistableBundle transactionId(UUID id) {
        PersistableBundle extras = new PersistableBundle();
        FontUtils.putTypedValue(extras, Keys.PrimaryKeys.ExtendedKeys.extendedKeyC, id.toString());
        return extras;
    }

    private static PersistableBundle amount(long minor, String currency) {
        PersistableBundle extras = new PersistableBundle();
        FontUtils.putTypedValue(extras, Keys.ExtraKeys.LongKeys.longKeyA, minor);
        FontUtils.putTypedValue(extras, Keys.ExtraKeys.LongKeys.longKeyB, currency);
        return extras;
    }

    /** The failure an answer carries (its error slot), null for a success. */
    private static PersistableBundle failure(Message reply) {
        return ((Bundle) reply.getData()).getParcelable(BundleAccessors.Slots.error.getKey());
    }

    /** The outcome the terminal reports with an answer. */
    private static String outcome(Message reply) {
        PersistableBundle request = ((Bundle) reply.getData()).getParcelable(BundleAccessors.Slots.request.getKey());
        return (String) FontUtils.getTypedValue((PersistableBundle) FontUtils.getTypedValue(request, Keys.Request.environment),
                Keys.Request.Environment.outcome);
    }

    @Test
    public void statusAnswersWhatIsPending() throws Exception {
        screen.backend.on("GET transactions/pending", "[]");
        Message status = ask(PriorityTenCodesValues.status, request(requestId()), null);
        // Nothing pending at the backend, the terminal READY.
        assertNull(failure(status));
        assertEquals("SUCCEEDED", outcome(status));
        assertEquals(1, screen.backend.calls("transactions/pending").size());
    }

    @Test
    public void cancelCancelsTheTransaction() throws Exception {
        UUID id = UUID.randomUUID();
        screen.backend.on("POST switch/transactions/" + id + "/cancel", "{\"transactionId\":\"" + id + "\",\"state\":\"CANCELLING\"}");
        screen.backend.on("GET transactions/" + id, testing.Backend.purchase(id, "CANCELLED", System.currentTimeMillis()));
        screen.backend.on("GET stores/7", "{\"id\":7,\"name\":\"Corner Shop\",\"address1\":\"Main St 1\",\"zip\":\"1000\",\"city\":\"Town\",\"countryCode\":\"DK\"}");
        Message cancel = ask(PriorityTenCodesValues.cancel, request(requestId()), transactionId(id));
        // Asked at the switch, then polled until the backend reports it cancelled: the answer
        // carries the cancelled transaction.
        assertNull(failure(cancel));
        assertEquals("SUCCEEDED", outcome(cancel));
        PersistableBundle transaction = ((Bundle) cancel.getData()).getParcelable(BundleAccessors.BundleKeys.extrasKey.getKey());
        assertEquals("CANCELLED", FontUtils.getTypedValue(transaction, Keys.ExtraKeys.RecordKeys.recordKeyM));
        assertEquals(1, screen.backend.calls("switch/transactions/" + id + "/cancel").size());
        // The POS's cancellation is automatic, as the terminal's other POS cancellations.
        okio.Buffer body = new okio.Buffer();
        screen.backend.calls("switch/transactions/" + id + "/cancel").get(0).body().writeTo(body);
        assertEquals("{\"automatic\":true}", body.readUtf8());
    }

    /**
     * The POS app looks a transaction up by its id (10010): the terminal fetches it from the switch
     * and answers with its receipt, printed with the store it ran at.
     */
    @Test
    public void transactionIsAnsweredWithItsReceipt() throws Exception {
        UUID id = UUID.randomUUID();
        screen.backend.on("GET switch/transactions/" + id, testing.Backend.purchase(id, "COMPLETED", System.currentTimeMillis()));
        screen.backend.on("GET stores/7", "{\"id\":7,\"name\":\"Corner Shop\",\"address1\":\"Main St 1\",\"zip\":\"1000\",\"city\":\"Town\",\"countryCode\":\"DK\"}");
        Message lookup = ask(PriorityTenCodesValues.code10010, request(requestId()), transactionId(id));
        assertNull(failure(lookup));
        assertEquals("SUCCEEDED", outcome(lookup));
        PersistableBundle receipt = ((Bundle) lookup.getData()).getParcelable(BundleAccessors.BundleKeys.extrasKey.getKey());
        PersistableBundle store = (PersistableBundle) FontUtils.getTypedValue(receipt, Keys.ExtraKeys.ImageKeys.imageKeyG);
        assertEquals("Corner Shop", FontUtils.getTypedValue(store, Keys.ExtraKeys.ProfileKeys.profileKeyC));
    }

    /**
     * The POS app asks for its transactions (10100) with a window of 10: the terminal asks the
     * switch for the first page of 10 and answers with the transactions it got.
     */
    @Test
    public void transactionListIsAnsweredWithTheBackendsTransactions() throws Exception {
        UUID first = UUID.randomUUID();
        UUID second = UUID.randomUUID();
        long now = System.currentTimeMillis();
        // As the switch lists them: card transactions, with the card's application.
        String aid = ",\"applicationId\":\"A0000000041010\"}";
        screen.backend.on("GET switch/transactions", "[" + testing.Backend.purchase(first, "COMPLETED", now).replaceFirst("}$", aid) + ","
                + testing.Backend.purchase(second, "CANCELLED", now - 60_000).replaceFirst("}$", aid) + "]").on("GET switch/transactions/active", "[]");
        PersistableBundle environment = requestId();
        PersistableBundle window = new PersistableBundle();
        FontUtils.putTypedValue(window, Keys.Data.Range.capacity, 10);
        FontUtils.putTypedValue(environment, Keys.Request.Environment.allocation, window);
        Message list = ask(PriorityTenCodesValues.transactions, request(environment), null);
        assertNull(failure(list));
        assertEquals("SUCCEEDED", outcome(list));
        okhttp3.HttpUrl asked = screen.backend.calls("switch/transactions").get(0).url();
        assertEquals("0", asked.queryParameter("page"));
        assertEquals("10", asked.queryParameter("size"));
        PersistableBundle items = ((Bundle) list.getData()).getParcelable(BundleAccessors.BundleKeys.extrasKey.getKey());
        assertEquals(2, items.getInt("s"));
        assertEquals("COMPLETED", FontUtils.getTypedValue(items.getPersistableBundle("0-"), Keys.ExtraKeys.RecordKeys.recordKeyM));
        assertEquals("CANCELLED", FontUtils.getTypedValue(items.getPersistableBundle("1-"), Keys.ExtraKeys.RecordKeys.recordKeyM));
    }

    /**
     * On the config channel (20), the store request without an acquirer or store id (2100) is answered with the store the
     * terminal is linked to, and so is one whose store id is empty.
     */
    @Test
    public void storeRequestIsAnsweredWithTheLinkedStore() throws Exception {
        PersistableBundle emptyStoreId = new PersistableBundle();
        FontUtils.putTypedValue(emptyStoreId, Keys.ExtraKeys.ProfileKeys.profileKeyA, "");
        for (PersistableBundle extras : new PersistableBundle[]{null, emptyStoreId}) {
            Message linked = ask(PriorityTwentyCodesValues.code2100, request(requestId()), extras);
            assertNull(failure(linked));
            PersistableBundle store = ((Bundle) linked.getData()).getParcelable(BundleAccessors.BundleKeys.extrasKey.getKey());
            assertEquals("7", FontUtils.getTypedValue(store, Keys.ExtraKeys.ProfileKeys.profileKeyA));
            assertEquals("Shop", FontUtils.getTypedValue(store, Keys.ExtraKeys.ProfileKeys.profileKeyC));
        }
    }

    /**
     * Sends a payment request of the kind and waits until the terminal's payment for it awaits the
     * payment screen the code opened for it (at the card's tap).
     */
    private Transaction2 started(IdPair kind, PaymentType type, PersistableBundle environment) throws Exception {
        send(kind, request(environment), amount(1250, "EUR"));
        TransactionManager payments = screen.session.getCaptureSettings();
        Transaction2[] txn = new Transaction2[1];
        ScreenHarness.await(() -> payments.current != null && ((txn[0] = payments.current.stateHolder.getSnapshot()).snapshot.state
                == PaymentState.Status.PROCESSING_APP_LOCAL || txn[0].snapshot.state.getFinal()), () -> txn[0]);
        // The POS app's payment, of its amount under its request id, past its activation checks.
        assertSame(Deployment.POS, txn[0].context.deployment);
        assertEquals("till-1", txn[0].context.connectionId.label);
        assertEquals(new Money(1250, Currency.getInstance("EUR")), txn[0].context.money);
        assertSame(type, ((PaymentParams) txn[0].context.delegate).type);
        assertEquals(PaymentState.Status.PROCESSING_APP_LOCAL, txn[0].snapshot.state);
        return txn[0];
    }

    /**
     * The backend as it answers a payment, its transactions of the type (CardPaymentJobTest): no transaction still
     * running, the transaction created, its card data authorised and the transaction completed.
     */
    private void backendPays(String type) {
        created = "{\"transactionId\":\"" + TRANSACTION + "\",\"transactionDate\":\"" + System.currentTimeMillis() + "\",\"amount\":1250,\"currency\":\"EUR\",\"transactionType\":\"" + type + "\",";
        screen.backend.on("GET transactions/active", "[]")
                .on("POST transactions", created + "\"state\":\"CREATED\"}")
                .on("PUT transactions/" + TRANSACTION, created + "\"state\":\"COMPLETED\",\"approvalCode\":\"123456\",\"applicationId\":\"A0000000041010\"}");
    }

    /**
     * The payment screen the code opened for the POS app's payment, launched from its intent and
     * shown (recreated once for the payment's language, resumed, focused): its tap screen waits
     * for the card.
     */
    private ActivityController<?> atTapScreen() {
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no payment screen opened", opened);
        ActivityController<TransactionActivity.Companion.MobileTransactionActivity> controller =
                Robolectric.buildActivity(TransactionActivity.Companion.MobileTransactionActivity.class, opened).create();
        TransactionSession payment = (TransactionSession) controller.get().getViewModel().transaction;
        assertSame(screen.session.getCaptureSettings().current, payment);
        controller.recreate();
        controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
        // The tap screen waits a while only for its window's focus (FocusWaitFlow); a screen that
        // came up slower asks the user to confirm that the payment goes on here, and the user does.
        ScreenHarness.await(() -> shadowOf(adapter).isInReaderMode() || goOn(controller.get()) != null, payment::toString);
        if (goOn(controller.get()) != null) {
            goOn(controller.get()).performClick();
        }
        ScreenHarness.await(() -> shadowOf(adapter).isInReaderMode(), payment::toString);
        assertEquals(PaymentState.Status.PROCESSING_KERNEL, payment.stateHolder.getSnapshot().snapshot.state);
        return controller;
    }

    /** The tap screen's button that confirms the payment goes on here, while it is shown. */
    private static android.view.View goOn(android.app.Activity screen) {
        android.view.View button = screen.findViewById(io.renbeza.ui.main.R.id.request_focus_button);
        return button != null && button.isShown() ? button : null;
    }

    /** The transaction as the backend created it, its state left open. */
    private String created;

    private static final String TRANSACTION = "6f1c2a9e-0000-4000-8000-000000000002";

    /**
     * The POS app's payment or refund of the kind: the terminal opens its payment screen, the card
     * is tapped and the transaction completed online, it SUCCEEDS and the POS app is told its
     * result (derivedCode200); the terminal READY again. The result screen holds the payment until
     * the user leaves it (no countdown for it): then the request is answered SUCCEEDED with the
     * transaction, of the backend's type.
     */
    private void paidByCard(IdPair kind, PaymentType type, String backendType) throws Exception {
        backendPays(backendType);
        started(kind, type, requestId());
        int paymentSeq = sequence;
        ActivityController<?> shown = atTapScreen();
        ContactlessCard.tap(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication()), new ContactlessCard.Card("A0000000041010", "DEBIT", "5204730000004312", "281231"));
        TransactionManager payments = screen.session.getCaptureSettings();
        ScreenHarness.await(() -> payments.current.stateHolder.getSnapshot().snapshot.state.getFinal(), payments::toString);
        assertEquals(PaymentState.Status.SUCCEEDED, payments.current.stateHolder.getSnapshot().snapshot.state);
        ScreenHarness.await(() -> replies.stream().anyMatch(reply -> reply.arg2 == paymentSeq), () -> replies);
        Message result = replies.stream().filter(reply -> reply.arg2 == paymentSeq).findFirst().get();
        assertEquals(PriorityTenCodesValues.derivedCode200, app.layout.CoreUtils.fromCode(result.what));
        assertEquals(TerminalState.READY, screen.session.getState());
        // The user leaves the result screen (the screen closes): the request is answered.
        shown.get().finish();
        shown.pause().stop().destroy();
        ScreenHarness.await(() -> replies.stream().anyMatch(reply -> reply.arg2 == -paymentSeq), () -> replies);
        Message paid = replies.stream().filter(reply -> reply.arg2 == -paymentSeq).findFirst().get();
        assertNull(failure(paid));
        assertEquals("SUCCEEDED", outcome(paid));
        PersistableBundle transaction = ((Bundle) paid.getData()).getParcelable(BundleAccessors.BundleKeys.extrasKey.getKey());
        assertEquals("COMPLETED", FontUtils.getTypedValue(transaction, Keys.ExtraKeys.RecordKeys.recordKeyM));
        assertEquals(backendType, FontUtils.getTypedValue(transaction, Keys.ExtraKeys.RecordKeys.recordKeyL));
    }

    @Test
    public void paymentIsAnsweredWithTheCardPayment() throws Exception {
        paidByCard(PriorityTenCodesValues.payment, PaymentType.PAYMENT, "PURCHASE");
    }

    @Test
    public void refundIsAnsweredWithTheCardRefund() throws Exception {
        paidByCard(PriorityTenCodesValues.refund, PaymentType.REFUND, "REFUND");
    }

    /**
     * The POS app aborts under a payment's request id (which, as the switch issues it, names the
     * request's kind): with no payment running, nothing takes it (FALSE); while its payment's tap
     * screen waits for the card, the transaction created at the backend, the payment is
     * cancellable (Transaction2.isCancellable) and takes it: the answer is TRUE, and the payment is
     * answered after it, ABORTED.
     */
    @Test
    public void abortIsAnsweredWhetherThePaymentTookIt() throws Exception {
        backendPays("PURCHASE");
        PersistableBundle environment = requestId();
        IdPair payment = PriorityTenCodesValues.payment;
        FontUtils.putTypedValue(environment, Keys.Request.Environment.endpoint, (payment.minor << 8) | payment.major);
        Message idle = ask(PriorityTenCodesValues.abort, request(environment), null);
        assertEquals(Boolean.FALSE, FontUtils.getTypedValue(((Bundle) idle.getData()).getParcelable(BundleAccessors.BundleKeys.extrasKey.getKey()), Keys.ExtraKeys.extraKey));

        started(payment, PaymentType.PAYMENT, environment);
        int paymentSeq = sequence;
        atTapScreen();
        Message abort = ask(PriorityTenCodesValues.abort, request(environment), null);
        assertNull(failure(abort));
        assertEquals("SUCCEEDED", outcome(abort));
        PersistableBundle ack = ((Bundle) abort.getData()).getParcelable(BundleAccessors.BundleKeys.extrasKey.getKey());
        assertEquals(Boolean.TRUE, FontUtils.getTypedValue(ack, Keys.ExtraKeys.extraKey));
        ScreenHarness.await(() -> replies.stream().anyMatch(reply -> reply.arg2 == -paymentSeq), () -> replies);
        Message paid = replies.stream().filter(reply -> reply.arg2 == -paymentSeq).findFirst().get();
        assertTrue(replies.indexOf(abort) < replies.indexOf(paid));
        assertEquals("ABORTED", outcome(paid));
    }

    /**
     * The backend aborts a POS payment with options while its tap screen waits for the card (its
     * transaction created) and says so in a transaction-state push: a payment with options follows
     * the backend's pushes (the push setting, on with a push service), so the terminal looks the
     * transaction up and the payment ends with the incoming abort (the app's payment, as the
     * terminal names it; a failure, as the transaction was already ABORTED), the POS app told.
     */
    @Test
    public void backendAbortPushEndsThePaymentWithOptions() throws Exception {
        backendPays("PURCHASE");
        started(PriorityTenCodesValues.paymentWithOptions, PaymentType.PAYMENT_WITH_OPTIONS, requestId());
        int paymentSeq = sequence;
        atTapScreen();
        screen.backend.on("GET transactions/" + TRANSACTION, created + "\"state\":\"ABORTED\"}");
        Robolectric.buildService(PushService.class).create().get().onMessageReceived(io.renbeza.PushJobTest.push("TransactionStatePush",
                "{\"sent\":1,\"transactionId\":\"" + TRANSACTION + "\",\"state\":\"ABORTED\"}"));
        TransactionManager payments = screen.session.getCaptureSettings();
        ScreenHarness.await(() -> payments.current.stateHolder.getSnapshot().snapshot.state.getFinal(), payments::toString);
        Transaction2 ended = payments.current.stateHolder.getSnapshot();
        assertEquals(PaymentState.Status.FAILED, ended.snapshot.state);
        assertTrue(String.valueOf(ended.getFailure()), String.valueOf(ended.getFailure()).contains("incoming app abort"));
        assertEquals(1, screen.backend.calls("transactions/" + TRANSACTION).stream().filter(call -> call.method().equals("GET")).count());
        ScreenHarness.await(() -> replies.stream().anyMatch(reply -> reply.arg2 == paymentSeq), () -> replies);
        assertEquals(PriorityTenCodesValues.derivedCode200, app.layout.CoreUtils.fromCode(replies.stream().filter(reply -> reply.arg2 == paymentSeq).findFirst().get().what));
    }

    /**
     * The POS app disconnects: the terminal gives DISCONNECT no answer (ConnectHandler) and drops
     * the POS app's session: it connects again (while its session stood, "already connected")
     * and is served.
     */
    @Test
    public void disconnectIsNotAnsweredAndEndsTheSession() throws Exception {
        int seq = send(PriorityZeroCodesValues.DISCONNECT, request(null), null);
        Message connected = ask(PriorityZeroCodesValues.CONNECT, request(null), null);
        assertNull(failure(connected));
        assertTrue(replies.stream().noneMatch(reply -> reply.arg2 == -seq));
        screen.backend.on("GET transactions/pending", "[]");
        assertNull(failure(ask(PriorityTenCodesValues.status, request(requestId()), null)));
    }

    private static Object refusal(Message reply, app.config.TypedKey<?> key) {
        PersistableBundle failure = failure(reply);
        assertNotNull("not refused", failure);
        return FontUtils.getTypedValue(failure, key);
    }

    /**
     * What the terminal refuses on the payment channel, each answered to the POS app: a kind it
     * does not serve, a cancel without the transaction's id, a payment with options without its
     * amount, a refund without an amount (its late-amount privilege, which the merchant lacks), a
     * final amount while no payment of this connection runs, and any payment while the app switch
     * is off (591).
     */
    @Test
    public void requestsTheTerminalRefuses() throws Exception {
        assertEquals("unsupported request: 10-5000", refusal(ask(new IdPair(5000, 10), request(requestId()), null), Keys.Failure.message));
        assertEquals("missing transaction request id", refusal(ask(PriorityTenCodesValues.cancel, request(requestId()), null), Keys.Failure.message));
        assertEquals("missing amount", refusal(ask(PriorityTenCodesValues.paymentWithOptions, request(requestId()), null), Keys.Failure.message));

        Message lateRefund = ask(PriorityTenCodesValues.refund, request(requestId()), null);
        assertEquals("!REFUND_LATE_AMOUNT:remote", refusal(lateRefund, Keys.Failure.message));
        assertEquals(Integer.valueOf(90), refusal(lateRefund, Keys.Failure.detailedCode));

        Message update = ask(PriorityTenCodesValues.code2100, request(requestId()), amount(1250, "EUR"));
        assertTrue(((String) refusal(update, Keys.Failure.message)).endsWith(": " + PriorityTenCodesValues.code2100));

        screen.session.getSettings().setAppSwitchEnabled(false);
        Message off = ask(PriorityTenCodesValues.payment, request(requestId()), amount(1250, "EUR"));
        assertEquals(Integer.valueOf(591), refusal(off, Keys.Failure.detailedCode));
        assertNull(screen.session.getCaptureSettings().current);
    }
}
