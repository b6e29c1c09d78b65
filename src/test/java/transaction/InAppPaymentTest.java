package transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.callback.PaymentEvent;
import app.callback.PaymentState;
import app.callback.PaymentType;
import app.callback.Session;
import app.di.AppComponent;
import app.payment2.Deployment;
import app.payment2.Descriptor;
import app.payment3.Money;
import failure.FailureCategory;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.sdk.R;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;
import app.flow2.Mode;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import nfc.ErrorCode;
import nfc.TransactionResult;
import nfc.TransactionResult2;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import testing.FakeAndroidKeyStore;

/**
 * A payment started inside the app (as the transaction screen starts it), then the rules its
 * flow applies to that payment's state: the late amount check, the reading of the kernel's
 * result, the guards that take each step of the card payment where the flow stands, and the
 * backend's answer to the card data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class)
public class InAppPaymentTest {

    private static final Currency EUR = Currency.getInstance("EUR");
    private static Transaction2 payment;

    @BeforeClass
    public static void keystore() {
        FakeAndroidKeyStore.install();
    }

    private static TransactionManager manager() {
        RenbezaApplication app = (RenbezaApplication) RuntimeEnvironment.getApplication();
        return ((AppComponent) app.generatedComponent()).getRenbezaComponent().getTransactionManager();
    }

    private static Session purchase() {
        return new Session(null, null, PaymentType.PAYMENT, null, null, null, null, Locale.UK, null, new Descriptor[0]);
    }

    /** The state of the one in-app payment this class starts, created on first use. */
    private static synchronized Transaction2 payment() {
        if (payment == null) {
            payment = ((TransactionSession) manager().createTransactionProcess(purchase())).stateHolder.getSnapshot();
        }
        return payment;
    }

    /** The payment with its amount and a requested amount set, the other fields as they are. */
    private static Transaction2 withAmount(Money amount, Money requested) {
        Transaction2 txn = payment();
        TransactionFlow2 snapshot = TransactionFlow2.copy$default(txn.snapshot, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null,
                amount, null, requested, null, null, null, null, null, false, null, null, 0x3FFFFFF & ~0x4000 & ~0x10000);
        return Transaction2.copyWith(txn, snapshot, null, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0, null, null, 0L,
                null, false, 0, null, null, null, null, null, null, null, null, null, null, -3, 3);
    }

    private static final Continuation<Object> NO_SUSPEND = new Continuation<Object>() {
        @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        @Override public void resumeWith(Object result) { }
    };

    /**
     * The effect of a late amount from the POS, on the state its reducer (RequestDataUpdater)
     * leaves: the requested amount beside the payment's amount.
     */
    private static Object lateAmount(Money amount, Money requested) {
        PaymentEvent.Purchase event = new PaymentEvent.Purchase(requested, null, null);
        return new AmountMismatchCheck(null).invoke(withAmount(amount, requested), event, NO_SUSPEND);
    }

    @Test
    public void inAppPaymentStartsForTheAppAccountAndBlocksASecond() {
        TransactionManager manager = manager();
        Transaction2 txn = payment();

        assertSame(manager, txn.context.host.getCaptureSettings());
        assertEquals(Deployment.APP, txn.context.getDeployment());
        assertEquals(Deployment.APP, txn.context.getAccount().entity);
        assertEquals(PaymentState.Status.PROCESSING_APP_LOCAL, txn.snapshot.state);
        assertNull(txn.snapshot.primaryAmount);
        // While it has not ended, the screen gets no second payment.
        assertTrue(manager.isRunning());
        assertNull(manager.createTransactionProcess(purchase()));
    }

    @Test
    public void lateAmountIsConfirmedWhenEqualAskedForWhenChangedAndRefusedOtherwise() {
        Money amount = new Money(1250, EUR);
        Object same = lateAmount(amount, new Money(1250, EUR));
        assertTrue(same instanceof PaymentEvent.Confirmation);
        assertTrue(((PaymentEvent.Confirmation) same).confirmed);

        Object changed = lateAmount(amount, new Money(1000, EUR));
        assertTrue(changed instanceof Event.Request);
        PaymentState.Snapshot.Awaiting prompt = ((Event.Request) changed).input;
        assertEquals(R.string.txn__confirm_amount, prompt.index);
        assertEquals(payment().context.timeouts.confirmTimeout, prompt.timeout.longValue());
        PaymentEvent.Amounts shown = (PaymentEvent.Amounts) prompt.payload;
        assertEquals(amount, shown.amount);
        assertEquals(new Money(1000, EUR), shown.amountFinal);

        Object otherCurrency = lateAmount(amount, new Money(1250, Currency.getInstance("DKK")));
        // A transaction failure naming the mismatch, its sub-code kept through the failure event.
        assertEquals(12000, ((Event.Fault) otherCurrency).failure.getCode());
        assertEquals(5100, ((Event.Fault) otherCurrency).failure.subCode);
        assertTrue(((Event.Fault) otherCurrency).failure.getMessage().endsWith("EUR != DKK"));

        Object negative = lateAmount(amount, new Money(-1, EUR));
        assertEquals(12000, ((Event.Fault) negative).failure.getCode());
        assertEquals(5102, ((Event.Fault) negative).failure.subCode);
        assertTrue(((Event.Fault) negative).failure.getMessage().endsWith(" < 0"));
    }

    @Test
    public void chargeIsPromptedForAndANegativeChargeRefused() {
        Transaction2 txn = withAmount(null, null);
        assertTrue(new AuthorizeStep(null).invoke(txn, new PaymentEvent.Charge(new Money(1250, EUR)), NO_SUSPEND) instanceof PaymentEvent.Prompt);
        Event.Fault refused = (Event.Fault) new AuthorizeStep(null).invoke(txn, new PaymentEvent.Charge(new Money(-1, EUR)), NO_SUSPEND);
        assertEquals(12000, refused.failure.getCode());
        assertEquals(5101, refused.failure.subCode);
    }

    /** The payment with its surcharge summary (fixed minor units, a percentage rate) set. */
    private static Transaction2 withSummary(app.payment3.Amount2 summary) {
        return Transaction2.copyWith(payment(), null, null, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0, null, null, 0L,
                null, false, 0, null, null, null, null, null, null, null, null, null, summary, -1, 1);
    }

    @Test
    public void surchargeIsTheRateOfTheAmountRoundedDownPlusTheFixedPart() {
        Transaction2 txn = withSummary(new app.payment3.Amount2(50, 2.5, EUR));
        // 12.50 * 2.5 % = 0.3125, rounded down to 0.31, plus the fixed 0.50.
        Transaction2 charged = AmountRoundingFunction.INSTANCE.invoke(txn, new Event.Amount(new Money(1250, EUR)));
        assertEquals(new Money(81, EUR), charged.snapshot.secondaryAmount);
        // Nothing to add: no surcharge.
        assertNull(AmountRoundingFunction.INSTANCE.invoke(withSummary(new app.payment3.Amount2(0, 0.0, EUR)),
                new Event.Amount(new Money(1250, EUR))).snapshot.secondaryAmount);
        // A summary in another currency gives no surcharge.
        assertNull(AmountRoundingFunction.INSTANCE.invoke(withSummary(new app.payment3.Amount2(50, 2.5, Currency.getInstance("DKK"))),
                new Event.Amount(new Money(1250, EUR))).snapshot.secondaryAmount);
    }

    @Test
    public void unreadCardIsRetriedWithAReadErrorAndAReadCardEndsTheAttempt() {
        Transaction2 txn = withAmount(new Money(1250, EUR), null);

        TransactionResult2 noCard = new TransactionResult2(TransactionResult.NO_CANDIDATES, ErrorCode.NONE, null);
        Transaction2 retry = (Transaction2) RejectedResultHandler.INSTANCE.invoke(txn, new Event.RetryWithResult(1, noCard));
        assertNotNull(retry.receipt);
        assertEquals(FailureCategory.KERNEL, retry.receipt.getCategory());
        assertEquals(12210, retry.receipt.getCode());
        // Not a PIN-only read (mode 1): 5291 online, 5290 offline.
        assertTrue(String.valueOf(retry.receipt.subCode), retry.receipt.subCode == 5290 || retry.receipt.subCode == 5291);
        assertNull(retry.parent);

        TransactionResult2 online = new TransactionResult2(TransactionResult.GO_ONLINE, ErrorCode.NONE, null);
        online.cardAid = "A0000000041010";
        online.isPinRequired = true;
        online.pseudoPan = "5413330089020011";
        Transaction2 read = (Transaction2) RejectedResultHandler.INSTANCE.invoke(txn, new Event.RetryWithResult(1, online));
        assertNull(read.receipt);
        assertSame(online, read.parent);
        assertEquals("5413330089020011", read.label);
        // PIN required on a purchase: bit 0 of the verification flags, no signature.
        assertEquals(1, read.timeoutSecs & 1);
        assertEquals(0, read.limit);
        assertFalse(read.snapshot.completedAt == 0L);
    }

    private static Transaction2 withCounters(int priority, Integer lastCode) {
        return Transaction2.copyWith(payment(), null, null, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0, null, null, 0L,
                null, false, priority, lastCode, null, null, null, null, null, null, null, null, null, -1 & ~0x800000 & ~0x1000000, 3);
    }

    @Test
    public void unreadCardIsRetriedOnlyWithinTheRetryBounds() {
        TransactionResult2 noCard = new TransactionResult2(TransactionResult.NO_CANDIDATES, ErrorCode.NONE, null);
        TransactionResult2 approved = new TransactionResult2(TransactionResult.OFFLINE_APPROVAL, ErrorCode.NONE, null);

        assertTrue(ResultClassifier.shouldRetry(noCard, withCounters(10, 2)));
        assertTrue(ResultClassifier.shouldRetry(noCard, withCounters(0, null)));
        assertFalse(ResultClassifier.shouldRetry(noCard, withCounters(11, null)));
        assertFalse(ResultClassifier.shouldRetry(noCard, withCounters(0, 3)));
        assertFalse(ResultClassifier.shouldRetry(approved, withCounters(0, null)));
        // Adapter conditions are not retried, other NFC conditions are.
        assertFalse(ResultClassifier.shouldRetry(new TransactionResult2(TransactionResult.FAILED, ErrorCode.NFC_ERROR, nfc.NfcError.NFC_NOT_ENABLED), withCounters(0, null)));
        assertTrue(ResultClassifier.shouldRetry(new TransactionResult2(TransactionResult.FAILED, ErrorCode.NFC_ERROR, nfc.NfcError.NFC_IO_ERROR), withCounters(0, null)));
        assertTrue(ResultClassifier.shouldRetry(new TransactionResult2(TransactionResult.FAILED, ErrorCode.UNSUPPORTED_CARD, null), withCounters(0, null)));
    }
    /** The guard the payment flow's registry gives an event. */
    @SuppressWarnings("unchecked")
    private static boolean passes(Class<?> event, Transaction2 txn, Object action, Mode mode) {
        Function3<Object, Object, Object, Boolean> guard = (Function3<Object, Object, Object, Boolean>)
                new TransactionFlowFactory().registry.primaryHandlers.get(Reflection.getOrCreateKotlinClass(event));
        return guard.invoke(txn, action, mode);
    }

    /** The payment with the backend's record of it (its state and id) as its session, null for none. */
    private static Transaction2 withRecord(app.payment2.Transaction2.TransactionState2 state, UUID id) {
        DeviceRecord record = state == null ? null : DeviceRecord.copy(new DeviceRecord(), state, null, id, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0);
        return Transaction2.copyWith(payment(), null, record, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0, null, null, 0L,
                null, false, 0, null, null, null, null, null, null, null, null, null, null, -1 & ~0x10, 3);
    }

    /** The payment at the given status, as the flow's reducers leave it. */
    private static Transaction2 at(PaymentState.Status status, Transaction2 txn) {
        TransactionFlow2 snapshot = TransactionFlow2.copy$default(txn.snapshot, status, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null,
                null, null, null, null, null, null, null, null, false, null, null, 0x3FFFFFF & ~2);
        return Transaction2.copyWith(txn, snapshot, null, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0, null, null, 0L,
                null, false, 0, null, null, null, null, null, null, null, null, null, null, -3, 3);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachStepOfTheCardPaymentIsTakenWhereTheFlowStands() {
        // The amount request is taken before the payment screen has attached itself (it does with
        // the card prompt, after the amount); its timeout runs while the flow awaits the answer.
        Transaction2 txn = payment();
        Event.Request amount = new Event.Request(Reflection.getOrCreateKotlinClass(PaymentEvent.Charge.class), R.string.txn__enter_amount,
                app.payment2.Tier.LOCAL, 1000L, null, null, 48);
        assertNull(txn.timer);
        assertTrue(passes(Event.Request.class, txn, amount, Mode.REDUCE));
        assertTrue(passes(Event.Request.class, txn, amount, Mode.PRODUCE));

        // The transaction is created at the backend before the card is read: no kernel result yet.
        UUID id = UUID.randomUUID();
        Transaction2 attested = withRecord(app.payment2.Transaction2.TransactionState2.NOT_CREATED, null);
        assertNull(attested.parent);
        assertTrue(passes(Event.Ping.class, attested, new Event.Ping(), Mode.REDUCE));
        assertFalse(passes(Event.Ping.class, withRecord(null, null), new Event.Ping(), Mode.REDUCE));
        // Its creation is taken once; the effect (the card prompt) runs on the model the answer
        // was merged into.
        Transaction2 created = withRecord(app.payment2.Transaction2.TransactionState2.CREATED, id);
        assertTrue(passes(Event.Finished.class, attested, new Event.Finished(null), Mode.REDUCE));
        assertFalse(passes(Event.Finished.class, created, new Event.Finished(null), Mode.REDUCE));
        assertTrue(passes(Event.Finished.class, created, new Event.Finished(null), Mode.PRODUCE));

        // A tap screen whose window got its focus too late asks the user to confirm that the
        // payment goes on here; the confirmation starts the read as the focus would have.
        Object goOn = new PasscodePromptFlow(null).invoke(created, new PaymentEvent.Request(null), NO_SUSPEND);
        assertEquals(PaymentState.Snapshot.Progressing.Step.STARTING, ((Event.StateInput) goOn).step);
        assertTrue(passes(Event.StateInput.class, created, goOn, Mode.REDUCE));

        // The kernel's progress during the read moves the read's step: awaiting the card, then
        // processing it.
        Function2<Object, Object, Object> progress = (Function2<Object, Object, Object>)
                new TransactionFlowFactory().registry.secondaryHandlers.get(Reflection.getOrCreateKotlinClass(Event.RetryWithState.class));
        Transaction2 awaiting = (Transaction2) progress.invoke(at(PaymentState.Status.PROCESSING_KERNEL, created),
                new Event.RetryWithState(nfc.TransactionState2.AWAITING_CARD, null, 1));
        assertEquals(PaymentState.Snapshot.Progressing.Step.AWAITING, awaiting.nextStep);
        assertEquals(PaymentState.Snapshot.Progressing.Step.PROCESSING,
                ((Transaction2) progress.invoke(awaiting, new Event.RetryWithState(nfc.TransactionState2.PROCESSING_CARD, null, 1))).nextStep);

        // The kernel's result is taken while the card is read, not once the read has ended.
        TransactionResult2 online = new TransactionResult2(TransactionResult.GO_ONLINE, ErrorCode.NONE, null);
        Event.RetryWithResult result = new Event.RetryWithResult(1, online);
        assertTrue(passes(Event.RetryWithResult.class, at(PaymentState.Status.PROCESSING_KERNEL, created), result, Mode.REDUCE));
        assertFalse(passes(Event.RetryWithResult.class, at(PaymentState.Status.PROCESSING_BACKEND, created), result, Mode.REDUCE));
        assertTrue(passes(Event.RetryWithResult.class, at(PaymentState.Status.PROCESSING_BACKEND, created), result, Mode.PRODUCE));
    }

    @Test
    public void backendsAnswerToTheCardDataEndsThePaymentAsItSays() throws Exception {
        Event.Completed answered = new Event.Completed(null);
        // Completed: the payment ends (SUCCEEDED through Event.Abort's reducer); authorized: it is
        // confirmed; declined: it fails with 5000.
        assertTrue(TransactionFlowStep97Kt.TransactionFlowStep97(withRecord(app.payment2.Transaction2.TransactionState2.COMPLETED, UUID.randomUUID()),
                answered, NO_SUSPEND) instanceof Event.Abort);
        assertTrue(TransactionFlowStep97Kt.TransactionFlowStep97(withRecord(app.payment2.Transaction2.TransactionState2.AUTHORIZED, UUID.randomUUID()),
                answered, NO_SUSPEND) instanceof Event.Confirm);
        Object declined = TransactionFlowStep97Kt.TransactionFlowStep97(withRecord(app.payment2.Transaction2.TransactionState2.DECLINED, UUID.randomUUID()),
                answered, NO_SUSPEND);
        assertEquals(5000, ((Event.Fault) declined).failure.subCode);
    }
}

