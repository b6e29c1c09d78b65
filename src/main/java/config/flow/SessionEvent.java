/*
 * Defines the events a config session receives as Signal values, each a nested subclass of an
 * abstract base. The base makes equality depend only on the Kotlin class, so events of the same
 * subclass are equal whatever their fields. It builds toString with FontUtils.describeWithArgs,
 * which subclasses override to pass their own fields and flag. Events carry failures, terminals,
 * payments or awaited outcomes. ActivatingStep receives ActivityEvent, and ConfigBuildStep2
 * receives BitmaskEvent and produces FlagEvent.
 */
package config.flow;

import app.connect.ReadOnlyList;
import app.core.Cancellable;
import app.device.check.RuntimeRequirement;
import app.error.AppError;
import app.error.AppErrorBuilder;
import app.flow2.Condition2;
import app.flow2.Describable;
import app.flow2.Marker;
import app.payment2.Deployment;
import app.payment2.Tier;
import app.payment3.OperatorImpl;
import app.payment3.TerminalInfo;
import app.sam.TokenHandle;
import failure.Failure;
import failure.HasFailure;
import app.font.FontUtils;
import io.renbeza.sdk.internal.rest.response.TerminalConfigResponse;
import java.util.List;
import transaction2.Outcome;
import transaction2.Signal;
import transaction2.Transaction2;
import app.font.FontUtils;

public abstract class SessionEvent implements Signal {

    @Override
    public final boolean equals(Object other) {
        // Fields are ignored: BitmaskEvent(1) equals BitmaskEvent(2), and every ConnectEvent
        // equals every other. A set or map key therefore holds at most one event per subclass.
        if (other == null) return false;
        return kotlin.jvm.internal.Intrinsics.areEqual(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(getClass()), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(other.getClass()));
    }

    @Override
    public final int hashCode() {
        // Derived from the same Kotlin class as equals, so equal events always share a hash code.
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(getClass()).hashCode();
    }

    @Override
    public String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }

    /**
     * Reports an activity with an optional Failure; the no-argument form carries null.
     */
    public static final class ActivityEvent extends SessionEvent
            implements Descriptor, Condition2, Describable, HasFailure {
        public final Failure ex;

        public ActivityEvent() {
            this(null);
        }

        public ActivityEvent(Failure ex) {
            this.ex = ex;
        }

        @Override
        public final Failure getFailure2() {
            return ex;
        }

        /** HasFailure's name for getFailure2. */
        @Override
        public final Failure getFailure() {
            return getFailure2();
        }

        @Override
        public final String toString() {
            Object[] var1 = new Object[1];
            // Java evaluates the arguments left to right, so ex is stored in the array before
            // describeWithArgs runs. The flag is true exactly when ex is non-null.
            return FontUtils.describeWithArgs(this, var1, (var1[0] = ex) != null);
        }
    }

    public static final class DeviceEvent extends SessionEvent {

        public final TokenHandle device;

        public DeviceEvent(TokenHandle device) {
            this.device = device;
        }
    }

    public static final class BitmaskEvent extends SessionEvent {

        public final int bitmask;

        public BitmaskEvent(int bitmask) {
            this.bitmask = bitmask;
        }

        @Override
        public final String toString() {
            // Shows the mask in binary padded to nine digits, so bitmask 5 prints as "000000101".
            // padStart never trims, so a value above 511 or a negative one prints all its digits.
            return FontUtils.describeWithArgs(this,
                    new Object[]{"" + kotlin.text.StringsKt.padStart(Integer.toBinaryString(Integer.valueOf(bitmask)), 9, '0')}, false);
        }
    }

    public static final class FlagEvent extends SessionEvent implements Marker, Cancellable {

        public final app.payment3.Transaction2 request;
        public final TerminalInfo terminal;
        public final int flags;
        public final boolean flagged;

        public FlagEvent(app.payment3.Transaction2 request, TerminalInfo terminal, int flags) {
            this.request = request;
            this.terminal = terminal;
            this.flags = flags;
            // flagged needs both 0x04 and 0x40 set: flags 0x44 or 0x4C give true, while 0x40 alone
            // gives false.
            this.flagged = flags != 0 && (flags & 0x44) == 68;
        }

        @Override
        public final boolean isCancelled() {
            throw null;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this,
                    new Object[]{request, terminal, "" + kotlin.text.StringsKt.padStart(Integer.toBinaryString(Integer.valueOf(flags)), 9, '0')}, !flagged);
        }
    }

    public static final class SdkRequestEvent extends SessionEvent
            implements Marker, Condition2, HasFailure {
        public final Failure sdkRequest;

        public SdkRequestEvent(Object cause, Tier tier, Deployment deployment, int mask) {
            // The mask bits pick defaults: bit 2 replaces tier with
            // FontUtils.toTierOrDefault(cause, Tier.LOCAL, 2), and bit 4 clears deployment. With
            // mask 6 the tier comes from cause and no origin is set here.
            if ((mask & 2) != 0) tier = FontUtils.toTierOrDefault(cause, Tier.LOCAL, 2);
            if ((mask & 4) != 0) deployment = null;
            AppErrorBuilder builder = helpers.LocalError_.toErrorHolder(cause);
            // tier and deployment overwrite the builder's values only when non-null, so a null
            // keeps what toErrorHolder put there.
            if (tier != null) builder.tier = tier;
            if (deployment != null) builder.origin = deployment;
            this.sdkRequest = builder.build();
        }

        public SdkRequestEvent(AppError cause) {
            // Uses the given AppError directly as the failure, without going through a builder.
            sdkRequest = cause;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{sdkRequest}, true);
        }

        @Override
        public final Failure getFailure2() {
            return sdkRequest;
        }

        /** HasFailure's name for getFailure2. */
        @Override
        public final Failure getFailure() {
            return getFailure2();
        }
    }

    public static final class NoneEvent extends SessionEvent {
        /**
         * A shared instance; since equality is by class, any other NoneEvent would equal it
         * anyway.
         */
        public static final NoneEvent INSTANCE = new NoneEvent();
    }

    public static final class ConnectEvent extends SessionEvent {

        /**
         * May be null, as the no-argument constructor leaves it.
         */
        public final ReadOnlyList.Range connection;

        public ConnectEvent() {
            this(null);
        }

        public ConnectEvent(ReadOnlyList.Range connection) {
            this.connection = connection;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{connection}, false);
        }
    }

    public static final class AccountEvent extends SessionEvent {

        public final OperatorImpl account;

        public AccountEvent(OperatorImpl account) {
            this.account = account;
        }

        @Override
        public final String toString() {
            // Reads account.name, so toString needs a non-null account.
            return FontUtils.describeWithArgs(this, new Object[]{account.name}, false);
        }
    }

    /**
     * Carries the terminal configuration response and uses the base toString, which shows no
     * fields.
     */
    public static final class ConfigLoadedEvent extends SessionEvent implements Marker {
        public final TerminalConfigResponse terminalConfig;

        public ConfigLoadedEvent(TerminalConfigResponse terminalConfig) {
            this.terminalConfig = terminalConfig;
        }
    }

    public static final class ConfigEvent extends SessionEvent {

        public final TerminalInfo terminal;
        public final List<TerminalInfo> terminals;
        public final List<TerminalInfo> others;

        /**
         * Holds one terminal and two terminal lists; toString shows all three in that order.
         */
        public ConfigEvent(TerminalInfo terminal, List<TerminalInfo> terminals, List<TerminalInfo> others) {
            this.terminal = terminal;
            this.terminals = terminals;
            this.others = others;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{terminal, terminals, others}, false);
        }
    }

    public static final class SdkEvent extends SessionEvent {

        public final ExpiringConfig sdkState;
        public final Deployment sdkEntity;

        public SdkEvent(ExpiringConfig sdkState, Deployment sdkEntity) {
            this.sdkState = sdkState;
            this.sdkEntity = sdkEntity;
        }

        public SdkEvent(ExpiringConfig sdkState) {
            // Defaults the deployment to Deployment.SDK; toString shows only the deployment, never
            // sdkState.
            this(sdkState, Deployment.SDK);
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{sdkEntity}, false);
        }
    }

    public static final class SignalEvent extends SessionEvent {

        public final RuntimeRequirement signal;

        public SignalEvent(RuntimeRequirement signal) {
            this.signal = signal;
        }

        @Override
        public final String toString() {
            // Shows the requirement's summary, so signal must be non-null for toString.
            return FontUtils.describeWithArgs(this, new Object[]{signal.getSummary()}, false);
        }
    }

    /**
     * Describes an awaited input: the Awaiting record, whether the awaited class is an Outcome,
     * and that class as the descriptor type.
     */
    public static final class ProcessingEvent extends SessionEvent implements Describable {
        public final Transaction2.Record.Awaiting processing;
        public final boolean outcomeType;
        /** The same flag, as the report step reads it: the awaited input is an app Outcome. */
        public final boolean resolved;
        public final kotlin.reflect.KClass<? extends Descriptor> kind;

        public ProcessingEvent(kotlin.reflect.KClass<? extends Outcome> kind, int amount, Tier tier, Long expireAt, Object value) {
            // tier must be non-null. A local tier gives the record the PROCESSING_APP_LOCAL state,
            // and any other tier gives PROCESSING_APP_REMOTE.
            this.processing = new Transaction2.Record.Awaiting(kind, amount, expireAt, value,
                    tier.getLocal() ? Transaction2.State.PROCESSING_APP_LOCAL : Transaction2.State.PROCESSING_APP_REMOTE);
            // isSubclassOf also holds for the class itself, so awaiting Outcome gives true, as
            // does awaiting any subclass of it.
            this.outcomeType = kotlin.reflect.full.KClasses.isSubclassOf(processing.awaiting, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Outcome.class));
            // The awaited class is cast to a Descriptor class and returned by getDescriptorType.
            this.kind = (kotlin.reflect.KClass) processing.awaiting;
            this.resolved = this.outcomeType;
        }

        @Override
        public final kotlin.reflect.KClass<? extends Descriptor> getDescriptorType() {
            return kind;
        }

        @Override
        public final String toString() {
            return FontUtils.describeWithArgs(this, new Object[]{processing}, false);
        }
    }

    /**
     * Wraps a payment transaction. RefundEvent differs only in its class, which keeps the two
     * apart under class-based equality.
     */
    public static final class PaymentEvent extends SessionEvent {
        public final app.payment3.Transaction2 payment;

        public PaymentEvent(app.payment3.Transaction2 payment) {
            this.payment = payment;
        }
    }

    public static final class RefundEvent extends SessionEvent {
        public final app.payment3.Transaction2 refund;

        public RefundEvent(app.payment3.Transaction2 refund) {
            this.refund = refund;
        }
    }

    /**
     * Has no fields, so it is a pure Marker signal and all its instances are equal.
     */
    public static final class EmptyEvent extends SessionEvent implements Marker {
    }
}
