package transaction;

import app.flow.FlowEvent;
import app.callback.PaymentEvent;
import app.callback.PaymentState;
import app.capability.ObservableState;
import app.common2.Named;
import app.error.AppError;
import app.error.AppErrorBuilder;
import failure.Failure;
import failure.HasFailure;
import app.flow.FlowElement;
import app.payment2.Session;
import app.flow2.Condition2;
import app.flow2.Describable;
import app.flow2.Marker;
import app.font.FontUtils;
import app.core.Disposable;
import app.log.DefaultLevels;
import app.payment2.CurrencyParser;
import app.payment2.Deployment;
import helpers.LocalError_;
import app.payment2.Tier;
import app.payment2.UnsupportedValue;
import app.payment3.Money;
import io.renbeza.sdk.internal.rest.response.TransactionOptions;
import io.renbeza.sdk.internal.rest.response.TransactionState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import nfc.ErrorCode;
import nfc.TransactionResult2;
import nfc.TransactionState2;

import java.util.Currency;

/**
 * Base type for every event dispatched through the transaction flow. Equality and hashing depend
 * only on the runtime class, never on field values.
 */
public abstract class Event implements app.callback.Event, message.FlowMessage {

    /* Events are equal when they are of the same class. */
    @Override
    public final boolean equals(Object other) {
        // Compares the Kotlin classes of both objects and ignores fields, so two Abort events with
        // different failures are equal. Null is never equal.
        return other == null ? false : Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(getClass()), Reflection.getOrCreateKotlinClass(other.getClass()));
    }

    @Override
    public final int hashCode() {
        // Matches equals: the hash comes from the class alone, so every instance of one subtype
        // shares a hash.
        return Reflection.getOrCreateKotlinClass(getClass()).hashCode();
    }

    @Override
    public String toString() {
        // The base form lists no arguments. Subtypes that carry data override this.
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }

    /**
     * The failure may be null when the flow is aborted without an error.
     */
    public static final class Abort extends Event implements FlowElement, Condition2, Describable, HasFailure {

        public final AppError failure;

        /**
         * The transaction's state as the host reported it at the end, which replaces the recorded one
         * (TxnSucceededHandler); null keeps the recorded state.
         */
        public final app.payment2.Transaction2.TransactionState2 config;

        public Abort() {
            this(null);
        }

        public Abort(AppError failure) {
            this.failure = failure;
            this.config = null;
        }

        /** The end of the flow with the host's final state of the transaction (and the failure, if any). */
        public Abort(AppError failure, app.payment2.Transaction2.TransactionState2 config) {
            this.failure = failure;
            this.config = config;
        }

        @Override
        public final String toString() {
            // The final flag is set only when a failure is present.
            return FontUtils.describeWithArgs(this, new Object[]{failure}, failure != null);
        }

        @Override
        public final Failure getFailure() {
            return failure;
        }
    }

    public static final class Start extends Event implements Marker {
    }

    public static final class SessionStart extends Event {

        public final Session session;

        public SessionStart(Session session) {
            this.session = session;
        }
    }

    public static final class Prepare extends Event {

        public static final Prepare INSTANCE = new Prepare();
    }

    public static final class Capture extends Event {

        public static final Capture INSTANCE = new Capture();
    }

    public static final class Attempt extends Event {

        public final int flags;

        public final app.payment3.Transaction2 terminal;

        public final AppError failure;

        /** flags, under the name the attempt reducer adds them to the snapshot's mode by. */
        public final int index;

        public Attempt(int flags, app.payment3.Transaction2 terminal, AppError failure) {
            this.flags = flags;
            this.terminal = terminal;
            this.failure = failure;
            this.index = flags;
        }

        @Override
        public final String toString() {
            Object[] args = new Object[2];
            // The flags value is first turned into its binary digits, so 5 becomes "101".
            args[0] = j.f_2.a("", kotlin.text.StringsKt.padStart(Integer.toBinaryString(flags), 7, '0'));
            AppError failure = this.failure;
            // Shows the failure when there is one, otherwise the terminal.
            args[1] = failure == null ? terminal : failure;
            // Flagged when there is a failure or no terminal at all.
            return FontUtils.describeWithArgs(this, args, failure != null || terminal == null);
        }
    }

    public static final class PhaseChange extends Event {

        public final PaymentState.Snapshot.Progressing.Step phase;

        public final long timestamp;

        public final long duration;

        public PhaseChange(PaymentState.Snapshot.Progressing.Step phase, int step, long timestamp, long duration) {
            this.phase = phase;
            this.timestamp = timestamp;
            this.duration = duration;
        }

        /**
         * The duration defaults to 0.
         */
        public PhaseChange(PaymentState.Snapshot.Progressing.Step phase, int step, long timestamp) {
            this(phase, step, timestamp, 0L);
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{phase}, false);
        }
    }

    public static final class StatusCode extends Event implements Describable {

        public final int code;

        public StatusCode(int code) {
            this.code = code;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{code}, false);
        }
    }

    public static final class RetryWithState extends Event {

        public final TransactionState2 state;

        public final ErrorCode error;

        public final Integer retryAttempts;

        public RetryWithState(TransactionState2 state, ErrorCode error, Integer retryAttempts) {
            this.state = state;
            this.error = error;
            this.retryAttempts = retryAttempts;
        }

        @Override
        public final String toString() {
            // Flagged only when an error code is present.
            return FontUtils.describeWithArgs(this, new Object[]{state, error, retryAttempts}, error != null);
        }
    }

    public static final class RetryWithResult extends Event {

        public final TransactionResult2 result;

        public final int retryAttempts;

        /**
         * retryAttempts, under the name the kernel result reducer (RejectedResultHandler) reads it by: the
         * read attempt the result answers.
         */
        public final int attempt;

        public RetryWithResult(int retryAttempts, TransactionResult2 result) {
            this.result = result;
            this.retryAttempts = retryAttempts;
            this.attempt = retryAttempts;
        }

        @Override
        public final String toString() {
            // Flagged whenever ResultChecks does not consider the result complete.
            return FontUtils.describeWithArgs(this, new Object[]{retryAttempts}, !ResultClassifier.isCompletedOutcome(result));
        }
    }

    public static final class Cancel extends Event implements Marker {
    }

    public static final class UserEntry extends Event implements Marker {

        public final PaymentEvent input;

        public UserEntry(PaymentEvent input) {
            this.input = input;
        }
    }

    public static final class Request extends Event implements Describable {

        public final PaymentState.Snapshot.Awaiting input;

        public final Function0<Event> callback;

        public final boolean isPaymentEvent;

        public final KClass<? extends FlowElement> eventType;

        /** The awaited input (input), under the name the Request reducer reads it by. */
        public final PaymentState.Snapshot.Awaiting key;

        /** True for a request the app answers itself (it awaits a PaymentEvent): its input becomes the flow's state. */
        public final boolean local;

        /**
         * In mask, bit 0x20 drops extra and bit 0x10 drops callback. BuildFlowStep passes 48
         * (0x30), which drops both.
         */
        public Request(KClass eventType, int messageRes, Tier tier, long timeout, Function0<? extends Event> callback, Object extra, int mask) {
            this(newInput(eventType, messageRes, tier, timeout, (mask & 0x20) == 0 ? extra : null), (mask & 0x10) != 0 ? null : callback);
        }

        public Request(PaymentState.Snapshot.Awaiting input, Function0<? extends Event> callback) {
            this.input = input;
            this.callback = (Function0<Event>) callback;
            // Worked out once from the input's event type when the request is built.
            this.isPaymentEvent = kotlin.reflect.full.KClasses.isSubclassOf(input.awaiting, Reflection.getOrCreateKotlinClass(PaymentEvent.class));
            this.eventType = (KClass) input.awaiting;
            this.key = input;
            this.local = this.isPaymentEvent;
        }

        /* Not meant to be called. */
        public Request() {
            // Always throws NullPointerException, because throwing null does that. Only the other
            // constructors yield a usable request.
            throw null;
        }

        private static PaymentState.Snapshot.Awaiting newInput(KClass eventType, int messageRes, Tier tier, long timeout, Object extra) {
            // The status follows the tier: a local tier gives PROCESSING_APP_LOCAL, any other tier
            // gives PROCESSING_APP_REMOTE. The tier must not be null.
            return new PaymentState.Snapshot.Awaiting(eventType, messageRes, timeout, extra,
                    tier.getLocal() ? PaymentState.Status.PROCESSING_APP_LOCAL : PaymentState.Status.PROCESSING_APP_REMOTE);
        }

        @Override
        public final KClass<? extends FlowElement> getEventType() {
            return eventType;
        }

        /** A request is described by the type of event it waits for. */
        @Override
        public final KClass<? extends FlowElement> getDescriptorType() {
            return eventType;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{input}, false);
        }
    }

    public static final class Change extends Event {

        public final PaymentState.Status from;

        public final PaymentState.Status to;

        public final Long at;

        /** at, under the name the state-change guard reads it by. */
        public final Long timestamp;

        /**
         * The time may be null.
         */
        public Change(PaymentState.Status from, PaymentState.Status to, Long at) {
            this.from = from;
            this.to = to;
            this.at = at;
            this.timestamp = at;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{from, to, at}, false);
        }
    }

    public static final class Timeout extends Event implements Marker {
    }

    public static final class Confirm extends Event implements Marker {
    }

    public static final class Complete extends Event implements HasFailure {

        public final CardData cardData;

        public final AppError failure;

        /**
         * Mask bit 1 discards cardData. Mask bit 2 takes the failure from cardData, or null if
         * there is none. Because cardData is cleared first, mask 3 always leaves failure null.
         */
        public Complete(CardData cardData, AppError failure, int mask) {
            if ((mask & 1) != 0) {
                cardData = null;
            }
            if ((mask & 2) != 0) {
                failure = cardData != null ? cardData.failure : null;
            }
            this.cardData = cardData;
            this.failure = failure;
        }

        public Complete() {
            // Mask 3 gives no card data and no failure.
            this(null, null, 3);
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{failure}, failure != null);
        }

        @Override
        public final Failure getFailure() {
            return failure;
        }
    }

    public static final class Stop extends Event {

        public final Deployment deployment;

        public final Disposable.DisposeMode cause;

        public Stop(Deployment deployment, Disposable.DisposeMode cause) {
            this.deployment = deployment;
            this.cause = cause;
        }

        public Stop() {
            // Defaults to the SDK deployment with no cause.
            this(Deployment.SDK, null);
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{deployment, cause}, false);
        }
    }

    public static final class Pause extends Event {

        public final Deployment deployment;

        public Pause(Deployment deployment) {
            this.deployment = deployment;
        }

        /**
         * Both this constructor and the mask form end up with Deployment.SDK.
         */
        public Pause() {
            this(0);
        }

        public Pause(int mask) {
            this(Deployment.SDK);
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{deployment}, false);
        }
    }

    /* Asks the flow to poll the backend state again. */
    public static final class Poll extends Event implements Marker {
    }

    /* Asks the flow to poll again while the screen shows the state; mode is the screen's mode. */
    public static final class ScreenPoll extends Event {

        public final int mode;

        public ScreenPoll(int mode) {
            this.mode = mode;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{mode}, false);
        }
    }

    public static final class StateReceived extends Event implements Marker {

        public final TransactionState state;

        public StateReceived(TransactionState state) {
            this.state = state;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{state}, false);
        }
    }

    public static final class StateUpdate extends Event {

        public final TransactionState state;

        public StateUpdate(TransactionState state) {
            this.state = state;
        }
    }

    public static final class OptionsReceived extends Event implements Marker {

        public final TransactionOptions options;

        public OptionsReceived(TransactionOptions options) {
            this.options = options;
        }
    }

    public static final class Amount extends Event {

        public final Money money;

        /** money, under the name the amount reducer reads it by. */
        public final Money amount;

        /**
         * A null source gives null money, and an app.payment3.Money is reused as is. Any other
         * source needs both amount and currency, otherwise money stays null.
         */
        public Amount(app.payment2.Money source) {
            Money money = null;
            if (source != null) {
                if (source instanceof Money) {
                    money = (Money) source;
                } else {
                    Long amount = source.getAmount();
                    Currency currency = source.getCurrency();
                    if (amount != null && currency != null) {
                        long value = amount;
                        Currency supported = CurrencyParser.validate(currency, new UnsupportedValue(currency));
                        // An unsupported currency makes construction fail instead of leaving money
                        // null.
                        if (supported == null) {
                            throw new IllegalArgumentException("!" + currency);
                        }
                        money = new Money(value, supported);
                    }
                }
            }
            this.money = money;
            this.amount = money;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{money}, false);
        }
    }

    public static final class Reset extends Event {

        public static final Reset INSTANCE = new Reset();
    }

    public static final class CardData extends Event implements FlowElement, HasFailure {

        /** failure, under the name the card-data reducer reads it by. */
        public final AppError error;

        public final byte[] payload;

        public final byte[] key;

        public final byte[] tag;

        public final AppError failure;

        public CardData(byte[] payload, byte[] key, byte[] tag, AppError failure) {
            this.payload = payload;
            this.key = key;
            this.tag = tag;
            this.failure = failure;
            this.error = failure;
        }

        /* Not meant to be called. */
        public CardData() {
            // Always throws NullPointerException. Only the four-argument constructor yields a
            // usable instance.
            throw null;
        }

        @Override
        public final String toString() {
            // Only the failure is shown, never the payload, key or tag bytes.
            return FontUtils.describeWithArgs(this, new Object[]{failure}, failure != null);
        }

        @Override
        public final Failure getFailure() {
            return failure;
        }
    }

    public static final class Prompt extends Event implements Condition2, Named, DefaultLevels {

        public final ObservableState<?> state;

        public final Integer count;

        public final int type;

        public final Integer maxLevel;

        public final Integer minLevel;

        public final String name;

        public final boolean enabled;

        public Prompt(ObservableState<?> state, Integer count, int type, Integer maxLevel, Integer minLevel) {
            this.state = state;
            this.count = count;
            this.type = type;
            this.maxLevel = maxLevel;
            this.minLevel = minLevel;
            // The name is taken from state when the prompt is built, so state must not be null.
            this.name = state.getName();
            // Enabled only when type is 7.
            this.enabled = type == 7;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final Integer getMinLevel() {
            return minLevel;
        }

        @Override
        public final boolean isEnabled() {
            return enabled;
        }

        @Override
        public final String toString() {
            // Flagged unless every state is unavailable.
            boolean isAllUnavailable = state.isAllUnavailable();
            return FontUtils.describeWithArgs(this, new Object[]{isAllUnavailable}, !isAllUnavailable);
        }
    }

    public static final class Fault extends Event implements Marker, Condition2, HasFailure {

        public final AppError failure;

        public final int flags;

        public Fault(Object source, Tier tier, int flags) {
            this(toFailure(source, tier), flags);
        }

        public Fault(AppError failure, int flags) {
            this.failure = failure;
            this.flags = flags;
        }

        public Fault(Object source, Tier tier, int flags, int mask) {
            // With flags bit 2 set, the tier is resolved from source, starting from LOCAL.
            // Otherwise the given tier is used. The resulting event always has flags 0.
            this(source, (flags & 2) != 0 ? FontUtils.resolveTier(source, Tier.LOCAL, 2) : tier, 0);
        }

        private static AppError toFailure(Object source, Tier tier) {
            AppErrorBuilder builder = LocalError_.toErrorHolder(source);
            // A null tier keeps whatever tier the builder already had.
            if (tier != null) {
                builder.tier = tier;
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            Object[] args = new Object[2];
            args[0] = failure;
            int flags = this.flags;
            // Zero flags print as null, other values as binary digits.
            args[1] = flags == 0 ? null : j.f_2.a("", kotlin.text.StringsKt.padStart(Integer.toBinaryString(flags), 4, '0'));
            // Always flagged.
            return FontUtils.describeWithArgs(this, args, true);
        }

        @Override
        public final Failure getFailure() {
            return failure;
        }
    }

    public static final class Dismiss extends Event implements Marker {
    }

    public static final class Close extends Event implements Marker {

        public final Disposable.DisposeMode cause;

        /**
         * Closes with no cause.
         */
        public Close() {
            this(null);
        }

        public Close(Disposable.DisposeMode cause) {
            this.cause = cause;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{cause}, false);
        }
    }

    /** A start that waited for the terminal to leave a non-processing state; failure is what blocked it, null when nothing did. */
    public static final class Wrapped extends Event implements Condition2, HasFailure {

        public final AppError failure;

        public Wrapped(AppError failure) {
            this.failure = failure;
        }

        @Override
        public final Failure getFailure() {
            return this.failure;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{failure}, failure != null);
        }
    }

    /** The token the flow holds from now on (the reducer stores it and restarts the timestamp). */
    public static final class Holder extends Event {

        public final app.sam.TokenHandle source;

        public Holder(app.sam.TokenHandle source) {
            this.source = source;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{source}, false);
        }
    }

    /** A capability change to report; code and subCode, when given, are the error codes to report it with. */
    public static final class Info extends Event {

        public final app.capability.Capability value;

        public final Integer code;

        public final Integer subCode;

        public Info(app.capability.Capability value, Integer code, Integer subCode) {
            this.value = value;
            this.code = code;
            this.subCode = subCode;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{value, code, subCode}, code != null);
        }
    }

    /** The PIN entry is to be checked before the card data goes on (its effect runs the risk check). */
    public static final class PinInput extends Event {

        public static final PinInput INSTANCE = new PinInput();
    }

    /** The risk check is done; its effect logs the transaction. */
    public static final class RiskInput extends Event {

        public static final RiskInput INSTANCE = new RiskInput();
    }

    /**
     * Starts the card read after delayMillis; request is what the read answers, timeoutMillis how
     * long the read may take.
     */
    public static final class StateInput extends Event {

        public final long delayMillis;

        public final Object request;

        public final long timeoutMillis;

        /*
         * The restart form (TapSelectedCardRestartStep): the step the read restarts in, which the
         * reducer (TransactionStepProcessor) moves the transaction to, the text the screen shows
         * for it, and the flow's timeouts it runs with. Set only by the restart form.
         */
        public PaymentState.Snapshot.Progressing.Step step;

        public int messageRes;

        public Object source;

        public StateInput(long delayMillis, Object request, long timeoutMillis) {
            this.delayMillis = delayMillis;
            this.request = request;
            this.timeoutMillis = timeoutMillis;
            // A step as the request is the step the read starts in, as the reducer reads it.
            this.step = request instanceof PaymentState.Snapshot.Progressing.Step ? (PaymentState.Snapshot.Progressing.Step) request : null;
        }

        /**
         * Restarts the read at once in the given step (the request it answers), waiting the flow's
         * tap timeout for the card.
         */
        public StateInput(PaymentState.Snapshot.Progressing.Step step, int messageRes, transaction.TransactionFlow.DefaultTimeouts timeouts) {
            this(0L, step, timeouts.tapTimeout);
            this.step = step;
            this.messageRes = messageRes;
            this.source = timeouts;
        }

        /**
         * Restarts the read at once in the given step, waiting timeoutMillis for the card: the
         * answer to the user's confirmation that the payment goes on here (PasscodePromptFlow).
         */
        public StateInput(PaymentState.Snapshot.Progressing.Step step, int messageRes, long timeoutMillis) {
            this(0L, step, timeoutMillis);
            this.messageRes = messageRes;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{delayMillis, request, timeoutMillis}, false);
        }
    }

    /** The kernel was started; count is the number of starts so far (the watchdog checks it is still answering). */
    public static final class Count extends Event {

        public final int count;

        public Count(int count) {
            this.count = count;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{count}, false);
        }
    }

    /** Nothing left to do until the next event. */
    public static final class Idle extends Event {

        public static final Idle INSTANCE = new Idle();
    }

    /** The secure key session the flow attaches for the PIN and card data; null when none was set up. */
    public static final class Attach extends Event {

        public final skm.SkmInfo event;

        public Attach(skm.SkmInfo event) {
            this.event = event;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{event}, false);
        }
    }

    /** The terminal is online-capable: the options are to be reported to the backend. */
    public static final class Pong extends Event {
    }

    /** The processing mode to continue in (0: back to the kernel). */
    public static final class Mode extends Event {

        public final int value;

        public Mode(int value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{value}, false);
        }
    }

    /** The transaction options the backend answered. */
    public static final class Options extends Event {

        public final TransactionOptions options;

        public Options(TransactionOptions options) {
            this.options = options;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{options}, false);
        }
    }

    /** The backend is to be reached: the reducer starts the backend metric. */
    public static final class Ping extends Event {
    }

    /**
     * The transaction is to be looked up at the host again: after an abort (aborter, with the state the
     * host reported) or when a consumer device asks for the PIN (no arguments).
     */
    public static final class Config extends Event {

        public final Deployment aborter;

        public final app.payment2.Transaction2.TransactionState2 state;

        public Config(Deployment aborter, app.payment2.Transaction2.TransactionState2 state) {
            this.aborter = aborter;
            this.state = state;
        }

        public Config() {
            this(null, null);
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{aborter, state}, false);
        }
    }

    /** The backend's answer to a created transaction. */
    public static final class Finished extends Event {

        public final TransactionState state;

        public Finished(TransactionState state) {
            this.state = state;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{state}, false);
        }
    }

    /** The host's final state of the authorized transaction. */
    public static final class Completed extends Event {

        public final TransactionState state;

        public Completed(TransactionState state) {
            this.state = state;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{state}, false);
        }
    }
}
