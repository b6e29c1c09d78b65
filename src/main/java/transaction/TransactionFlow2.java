/*
 * A snapshot of one payment transaction whose fields are final apart from owner and finished; it
 * answers PaymentState and TaskHolder from the owner flow, status, money fields and current step
 * it holds. Many fields are second names for the same constructor argument, so each reader finds
 * the value under its own name. Locale and resources come from the owner's task host. The event
 * checks read the awaited event class from an Awaiting step while holding the task's monitor, and
 * isSatisfiedBy also consumes the finished flag there. New snapshots come from copy, which takes
 * each field from a source or an argument by mask, and every construction bumps the counter it is
 * handed.
 */
package transaction;

import app.callback.Outcome;
import app.callback.PaymentEvent;
import app.callback.PaymentState;
import app.callback.Processor;
import app.callback.Step;
import app.core.LocalizedResources;
import app.flow.RenbezaFlow;
import app.flow.Flow;
import app.flow2.Task2;
import app.flow2.TaskHolder;
import app.font.FontUtils;
import app.payment2.Descriptor;
import app.payment2.Session;
import app.payment3.Amount;
import app.payment3.JobRecord;
import app.payment3.Link;
import app.payment3.Money;
import app.sensory.ValueUtils;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class TransactionFlow2 implements PaymentState, TaskHolder {
    /**
     * Not final, unlike most fields. getTask, getFlow, hashCode and the description all read it,
     * hashCode without a null check, and copy leaves it null unless mask bit 0x1 is set.
     */
    public RenbezaFlow<? super Transaction2, ? super Event> owner;
    /**
     * Compared with == in equals and hashed through its own hashCode.
     */
    public final PaymentState.Status state;

    @Override
    public final PaymentState.Status getState() {
        return this.state;
    }
    public final Session settings;
    public final long amount;
    /**
     * isFinished reports whether this is nonzero.
     */
    public final long fee;
    /**
     * copy has no tip argument: the copy keeps the source's tip under mask bit 0x20, and tip is 0
     * otherwise.
     */
    public final long tip;
    public final long cashback;
    public final long surcharge;
    public final long discount;
    public final long refund;
    public final long limit;
    public final int mode;
    public final int attempts;
    public final UUID uuid;
    public final Money primaryAmount;
    public final Money secondaryAmount;
    public final Money tertiaryAmount;
    public final Amount details;
    public final Link metadata;

    @Override
    public final Link getLink() {
        return this.metadata;
    }
    /**
     * May be null; getLabels then hands out an empty map instead.
     */
    public final Map<Object, kotlin.Pair<String, String>> extras;
    public final LinkedHashSet<Descriptor> selectedItems;
    /**
     * The current step: currentFlowClass reads the awaited event class from it, and getStep
     * returns it as is.
     */
    public final PaymentState.Snapshot flowState;
    /**
     * Not final: isSatisfiedBy reads and clears it under the task's monitor, which changes what
     * equals and hashCode give for the same snapshot afterwards.
     */
    public boolean finished;
    public final JobRecord outcome;
    /** outcome, under the name the transaction data provider reads it by. */
    public final JobRecord transactionData;
    public final Map<kotlin.reflect.KClass<? extends Outcome>, Boolean> flagMap;
    /** primaryAmount, extras, details and flagMap under the names the reducers read them by. */
    public final Money money;
    /** mode, under the name the PIN steps read the snapshot's flag bits by. */
    public final int flags;
    /** state, under the name the kernel step reads it by. */
    public final PaymentState.Status status;
    /**
     * The same map reference as extras, not a copy; source and eventFlags likewise hold the very
     * objects in details and flagMap.
     */
    public final Map<Object, kotlin.Pair<String, String>> labelMap;
    public final Amount source;
    public final Map<kotlin.reflect.KClass<? extends Outcome>, Boolean> eventFlags;
    /**
     * Incremented once by each constructor call, so snapshots built with a shared counter tally
     * how many exist. AtomicInteger keeps Object's identity equals and hashCode, so snapshots are
     * equal only when they hold the very same counter.
     */
    public final AtomicInteger counter;
    /** cashback, under the name the payment context reads it by: when the card part was marked COMPLETED (0 while not). */
    public final long completedAt;
    /**
     * refund, under the name the payment context reads it by: stamped when the backend first
     * reported the transaction AUTHORIZED, after which a PROCESSING transaction no longer counts
     * as cancellable unless forced (0 while not).
     */
    public final long abortTime;
    /** metadata (the link), under the name the payment context reads it by. */
    public final Link totals;
    /** outcome, under the name the payment context pairs with the card reference in its errors. */
    public final JobRecord transaction;
    /**
     * Resolves the labels on first use. PUBLICATION mode lets concurrent first calls each compute,
     * but only one value is kept for all readers.
     */
    public final kotlin.Lazy extrasLazy;
    /**
     * Built on the first toString and cached, so the description keeps the owner's id and uuid as
     * they were then, even if owner is later reassigned.
     */
    public final kotlin.Lazy descriptionLazy;
    /** The scheme profile (details), under the name the kernel host reads it by. */
    public final Amount product;
    /** The selected card applications (selectedItems), under the name the kernel host reads them by. */
    public final LinkedHashSet<Descriptor> descriptors;

    /**
     * Assigns every alias from the same argument, so an alias and its original always hold the
     * same value. counter must be non-null because it is incremented here.
     */
    public TransactionFlow2(RenbezaFlow<? super Transaction2, ? super Event> owner, PaymentState.Status state, Session settings, long amount, long fee, long tip, long cashback, long surcharge, long discount, long refund, long limit, int mode, int attempts, UUID uuid, Money primaryAmount, Money secondaryAmount, Money tertiaryAmount, Amount details, Link metadata, Map<Object, kotlin.Pair<String, String>> extras, LinkedHashSet<Descriptor> selectedItems, PaymentState.Snapshot flowState, boolean finished, JobRecord outcome, Map<kotlin.reflect.KClass<? extends Outcome>, Boolean> flagMap, AtomicInteger counter) {
        super();

        this.owner = owner;
        this.state = state;
        this.settings = settings;
        this.amount = amount;
        this.fee = fee;
        this.tip = tip;
        this.cashback = cashback;
        this.surcharge = surcharge;
        this.discount = discount;
        this.refund = refund;
        this.limit = limit;
        this.mode = mode;
        this.attempts = attempts;
        this.uuid = uuid;
        this.primaryAmount = primaryAmount;
        this.secondaryAmount = secondaryAmount;
        this.tertiaryAmount = tertiaryAmount;
        this.details = details;
        this.metadata = metadata;
        this.extras = extras;
        this.selectedItems = selectedItems;
        this.flowState = flowState;
        this.finished = finished;
        this.outcome = outcome;
        this.transactionData = outcome;
        this.flagMap = flagMap;
        this.counter = counter;
        this.completedAt = cashback;
        this.abortTime = refund;
        this.totals = metadata;
        this.transaction = outcome;
        this.money = primaryAmount;
        this.flags = mode;
        this.status = state;
        this.labelMap = extras;
        this.source = details;
        this.eventFlags = flagMap;
        this.product = details;
        this.descriptors = selectedItems;
        // Runs after all fields are set; nothing else is computed eagerly, since both lazies defer
        // their work.
        counter.incrementAndGet();
        this.extrasLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ExtrasFactory());
        this.descriptionLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new DescriptionFactory());
    }

    @Override
    public final Task2<Transaction2, Event> getTask() {
        RenbezaFlow<? super Transaction2, ? super Event> owner = this.owner;
        // The owner is either a Task2 itself or a TaskHolder that leads to one; any other owner
        // type fails the cast.
        return owner instanceof Task2 ? (Task2) owner : (Task2<Transaction2, Event>) ((TaskHolder) owner).getTask();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TransactionFlow2)) return false;
        TransactionFlow2 that = (TransactionFlow2) other;
        // Compares all 26 constructor fields, including tip and the mutable finished flag, but
        // none of the aliases, which only repeat those fields.
        return !(!kotlin.jvm.internal.Intrinsics.areEqual(this.owner, that.owner)) && this.state == that.state && !(!kotlin.jvm.internal.Intrinsics.areEqual(this.settings, that.settings)) && this.amount == that.amount && this.fee == that.fee && this.tip == that.tip && this.cashback == that.cashback && this.surcharge == that.surcharge && this.discount == that.discount && this.refund == that.refund && this.limit == that.limit && this.mode == that.mode && this.attempts == that.attempts && !(!kotlin.jvm.internal.Intrinsics.areEqual(this.uuid, that.uuid)) && !(!kotlin.jvm.internal.Intrinsics.areEqual(this.primaryAmount, that.primaryAmount)) && !(!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryAmount, that.secondaryAmount)) && !(!kotlin.jvm.internal.Intrinsics.areEqual(this.tertiaryAmount, that.tertiaryAmount)) && !(!kotlin.jvm.internal.Intrinsics.areEqual(this.details, that.details)) && !(!kotlin.jvm.internal.Intrinsics.areEqual(this.metadata, that.metadata)) && !(!kotlin.jvm.internal.Intrinsics.areEqual(this.extras, that.extras)) && !(!kotlin.jvm.internal.Intrinsics.areEqual(this.selectedItems, that.selectedItems)) && !(!kotlin.jvm.internal.Intrinsics.areEqual(this.flowState, that.flowState)) && this.finished == that.finished && !(!kotlin.jvm.internal.Intrinsics.areEqual(this.outcome, that.outcome)) && !(!kotlin.jvm.internal.Intrinsics.areEqual(this.flagMap, that.flagMap)) && !(!kotlin.jvm.internal.Intrinsics.areEqual(this.counter, that.counter));
    }

    @Override
    public final String toString() {
        return (String) this.descriptionLazy.getValue();
    }

    @Override
    public final Processor getFlow() {
        // Casts the owner to Processor, so this works only when the owner is one.
        return (Processor) this.owner;
    }

    @Override
    public final int hashCode() {
        // Owner and state are hashed without a null check, so both must be set here.
        int result = this.owner.hashCode() * 31;
        result = (this.state.hashCode() + result) * 31;
        result = (result + ((this.settings == null) ? 0 : this.settings.hashCode())) * 31;
        result = ValueUtils.hashCombineLong(this.amount, result, 31);
        result = ValueUtils.hashCombineLong(this.fee, result, 31);
        result = ValueUtils.hashCombineLong(this.tip, result, 31);
        result = ValueUtils.hashCombineLong(this.cashback, result, 31);
        result = ValueUtils.hashCombineLong(this.surcharge, result, 31);
        result = ValueUtils.hashCombineLong(this.discount, result, 31);
        result = ValueUtils.hashCombineLong(this.refund, result, 31);
        result = ValueUtils.hashCombineLong(this.limit, result, 31);
        result = ValueUtils.hashCombineInt(this.mode, result, 31);
        result = ValueUtils.hashCombineInt(this.attempts, result, 31);
        result = (result + ((this.uuid == null) ? 0 : this.uuid.hashCode())) * 31;
        // Money values enter the hash through their value field cast to int rather than through
        // Money.hashCode, while equals compares the Money objects themselves.
        result = (result + ((this.primaryAmount == null) ? 0 : (int) this.primaryAmount.value)) * 31;
        result = (result + ((this.secondaryAmount == null) ? 0 : (int) this.secondaryAmount.value)) * 31;
        result = (result + ((this.tertiaryAmount == null) ? 0 : (int) this.tertiaryAmount.value)) * 31;
        result = (result + ((this.details == null) ? 0 : this.details.hashCode())) * 31;
        result = (result + ((this.metadata == null) ? 0 : this.metadata.hashCode())) * 31;
        result = (result + ((this.extras == null) ? 0 : this.extras.hashCode())) * 31;
        result = (result + ((this.selectedItems == null) ? 0 : this.selectedItems.hashCode())) * 31;
        result = (result + ((this.flowState == null) ? 0 : this.flowState.hashCode())) * 31;
        // The mutable finished flag is part of the hash, so a snapshot used as a map key is no
        // longer found after isSatisfiedBy clears the flag.
        result = (result + (this.finished ? 1 : 0)) * 31;
        result = (result + ((this.outcome == null) ? 0 : this.outcome.hashCode())) * 31;
        result = (result + ((this.flagMap == null) ? 0 : this.flagMap.hashCode())) * 31;
        // Identity hash of the counter object, matching its identity-based equals.
        return this.counter.hashCode() + result;
    }

    @Override
    public final Step getStep() {
        return this.flowState;
    }

    public final boolean hasCashback() {
        return this.cashback != 0L;
    }

    public final boolean hasAmount() {
        return this.amount != 0L;
    }

    public final boolean hasRetries() {
        // 2 is the first count that answers true: 1 gives false and 2 gives true.
        return this.attempts >= 2;
    }

    /*
     * PaymentState's three flags, which this snapshot answers under its own names in the same
     * order: cashback, amount and retries.
     */
    @Override
    public final boolean isVerified() {
        return hasCashback();
    }

    @Override
    public final boolean isBusy() {
        return hasAmount();
    }

    @Override
    public final boolean isSecure() {
        return hasRetries();
    }

    @Override
    public final Locale getLocale() {
        // Locale, session locale and resources all come from the task's host, which must be a
        // TransactionFlow for the cast to succeed.
        return ((TransactionFlow) getTask().getHost()).getLocale();
    }

    @Override
    public final Locale getSessionLocale() {
        // The session locale is the host's fallback locale, not a value held by this snapshot.
        return ((TransactionFlow) getTask().getHost()).getFallbackLocale();
    }

    @Override
    public final LocalizedResources getResources() {
        return ((TransactionFlow) getTask().getHost()).getTerminalInfo();
    }

    @Override
    public final LinkedHashSet getHistory() {
        // Hands out the selectedItems set itself, so changes the caller makes show in this
        // snapshot.
        return this.selectedItems;
    }

    @Override
    public final boolean isFinished() {
        // Answered from fee being nonzero, not from the finished field.
        return this.fee != 0L;
    }

    @Override
    public final Money getRequestedAmount() {
        return this.primaryAmount;
    }

    @Override
    public final Money getFinalAmount() {
        return this.tertiaryAmount;
    }

    @Override
    public final Map<Object, kotlin.Pair<String, String>> getLabels() {
        // Never null: a missing extras map is replaced by an empty one on the first call.
        return (Map) this.extrasLazy.getValue();
    }

    @Override
    public final app.payment2.Transaction2 getTransaction() {
        return this.outcome;
    }

    // Matches the awaited event class and consumes the finished flag when it does.
    @Override
    public final boolean isSatisfiedBy(kotlin.reflect.KClass<? extends Flow> availableFlowMarker) {
        // PaymentEvent's class, against which every marker is checked before any state is read.
        kotlin.reflect.KClass eventClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PaymentEvent.class);
        boolean fallback = false;
        Boolean satisfied;
        // A null marker yields false without touching the flag.
        if (availableFlowMarker == null) {
            satisfied = null;
        } else {
            // Any marker class outside PaymentEvent's hierarchy is rejected with
            // IllegalArgumentException.
            if (!kotlin.reflect.full.KClasses.isSuperclassOf(eventClass, availableFlowMarker)) {
                throw new IllegalArgumentException(androidx.activity.f_2.b(kotlin.jvm.JvmClassMappingKt.getJavaClass(availableFlowMarker).getName(), " <! ", eventClass.getQualifiedName()));
            }
            boolean wasFinished;
            // Reading and clearing finished under the task's monitor makes the answer true at most
            // once per set flag. With finished true and X awaited, the first call for X gives true
            // and the next gives false. currentFlowClass locks the same monitor, which works
            // because Java monitors are reentrant.
            synchronized (getTask()) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(currentFlowClass(), availableFlowMarker)) {
                    wasFinished = this.finished;
                    this.finished = false;
                } else {
                    wasFinished = false;
                }
            }
            satisfied = wasFinished;
        }
        return satisfied != null ? satisfied.booleanValue() : fallback;
    }

    @Override
    public final boolean isAvailableFor(kotlin.reflect.KClass<? extends Flow> availableFactoryClass) {
        kotlin.reflect.KClass eventClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PaymentEvent.class);
        Boolean available;
        if (availableFactoryClass == null) {
            available = null;
        } else {
            if (!kotlin.reflect.full.KClasses.isSuperclassOf(eventClass, availableFactoryClass)) {
                throw new IllegalArgumentException(androidx.activity.f_2.b(kotlin.jvm.JvmClassMappingKt.getJavaClass(availableFactoryClass).getName(), " <! ", eventClass.getQualifiedName()));
            }
            // Same class check as isSatisfiedBy, but finished is left untouched, so repeated calls
            // give the same answer while the step stays.
            available = kotlin.jvm.internal.Intrinsics.areEqual(currentFlowClass(), availableFactoryClass);
        }
        return available != null ? available.booleanValue() : false;
    }

    // The event class awaited by the current snapshot, or null when nothing is awaited.
    public final kotlin.reflect.KClass<? extends Flow> currentFlowClass() {
        kotlin.reflect.KClass kClass;
        synchronized (getTask()) {
            PaymentState.Snapshot flowState = this.flowState;
            // Only an Awaiting step whose status is not final names a class. A final Awaiting step
            // or any other step gives null, which never equals a non-null marker.
            kClass = flowState instanceof PaymentState.Snapshot.Awaiting && !flowState.status.getFinal() ? ((PaymentState.Snapshot.Awaiting) this.flowState).awaiting : null;
        }
        return kClass;
    }

    /** copy under the name of its Kotlin default-argument form, which the reducers call. */
    public static TransactionFlow2 copy$default(TransactionFlow2 source, PaymentState.Status state, Session settings, long amount, long fee,
                                                long cashback, long surcharge, long discount, long refund, long limit, int mode, int attempts,
                                                UUID uuid, Money primaryAmount, Money secondaryAmount, Money tertiaryAmount, Amount details,
                                                Link metadata, Map<Object, kotlin.Pair<String, String>> extras, LinkedHashSet<Descriptor> selectedItems,
                                                PaymentState.Snapshot flowState, boolean finished, JobRecord outcome,
                                                Map<kotlin.reflect.KClass<? extends Outcome>, Boolean> flagMap, int mask) {
        return copy(source, state, settings, amount, fee, cashback, surcharge, discount, refund, limit, mode, attempts, uuid,
                primaryAmount, secondaryAmount, tertiaryAmount, details, metadata, extras, selectedItems, flowState, finished,
                outcome, flagMap, mask);
    }

    // Each set bit of mask takes the source's value instead of the argument.
    public static TransactionFlow2 copy(TransactionFlow2 source, PaymentState.Status state, Session settings, long amount, long fee,
                                        long cashback, long surcharge, long discount, long refund, long limit, int mode, int attempts,
                                        UUID uuid, Money primaryAmount, Money secondaryAmount, Money tertiaryAmount, Amount details,
                                        Link metadata, Map<Object, kotlin.Pair<String, String>> extras, LinkedHashSet<Descriptor> selectedItems,
                                        PaymentState.Snapshot flowState, boolean finished, JobRecord outcome,
                                        Map<kotlin.reflect.KClass<? extends Outcome>, Boolean> flagMap, int mask) {
        // Three fields have no argument: owner becomes null, tip 0 and counter null unless bits
        // 0x1, 0x20 and 0x2000000 are set. Example: mask 0x3FFFFFD sets every bit from 0x1 to
        // 0x2000000 except 0x2, giving a copy that differs from the source only in state.
        RenbezaFlow<? super Transaction2, ? super Event> newOwner = (mask & 1) != 0 ? source.owner : null;
        PaymentState.Status newState = (mask & 2) != 0 ? source.state : state;
        Session newSettings = (mask & 4) != 0 ? source.settings : settings;
        long newAmount = (mask & 8) != 0 ? source.amount : amount;
        long newFee = (mask & 0x10) != 0 ? source.fee : fee;
        long newTip = (mask & 0x20) != 0 ? source.tip : 0L;
        long newCashback = (mask & 0x40) != 0 ? source.cashback : cashback;
        long newSurcharge = (mask & 0x80) != 0 ? source.surcharge : surcharge;
        long newDiscount = (mask & 0x100) != 0 ? source.discount : discount;
        long newRefund = (mask & 0x200) != 0 ? source.refund : refund;
        long newLimit = (mask & 0x400) != 0 ? source.limit : limit;
        int newMode = (mask & 0x800) != 0 ? source.mode : mode;
        int newAttempts = (mask & 0x1000) != 0 ? source.attempts : attempts;
        UUID newUuid = (mask & 0x2000) != 0 ? source.uuid : uuid;
        Money newPrimaryAmount = (mask & 0x4000) != 0 ? source.primaryAmount : primaryAmount;
        Money newSecondaryAmount = (0x8000 & mask) != 0 ? source.secondaryAmount : secondaryAmount;
        Money newTertiaryAmount = (0x10000 & mask) != 0 ? source.tertiaryAmount : tertiaryAmount;
        Amount newDetails = (0x20000 & mask) != 0 ? source.details : details;
        Link newMetadata = (0x40000 & mask) != 0 ? source.metadata : metadata;
        Map<Object, kotlin.Pair<String, String>> newExtras = (0x80000 & mask) != 0 ? source.extras : extras;
        LinkedHashSet<Descriptor> newSelectedItems = (0x100000 & mask) != 0 ? source.selectedItems : selectedItems;
        PaymentState.Snapshot newFlowState = (0x200000 & mask) != 0 ? source.flowState : flowState;
        boolean newFinished = (0x400000 & mask) != 0 ? source.finished : finished;
        JobRecord newOutcome = (0x800000 & mask) != 0 ? source.outcome : outcome;
        Map<kotlin.reflect.KClass<? extends Outcome>, Boolean> newFlagMap = (0x1000000 & mask) != 0 ? source.flagMap : flagMap;
        // With the bit set, the copy shares the source's counter, so the constructor's increment
        // tallies it with the source's other snapshots.
        AtomicInteger newCounter = (mask & 0x2000000) != 0 ? source.counter : null;
        return new TransactionFlow2(newOwner, newState, newSettings, newAmount, newFee, newTip, newCashback, newSurcharge, newDiscount, newRefund, newLimit, newMode, newAttempts, newUuid, newPrimaryAmount, newSecondaryAmount, newTertiaryAmount, newDetails, newMetadata, newExtras, newSelectedItems, newFlowState, newFinished, newOutcome, newFlagMap, newCounter);
    }

    private final class ExtrasFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        ExtrasFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Map<Object, kotlin.Pair<String, String>> extras = TransactionFlow2.this.extras;
            // A null extras map gets a fresh empty LinkedHashMap, made once per snapshot because
            // the lazy keeps its first result.
            return extras == null ? new LinkedHashMap<>() : extras;
        }
    }

    private final class DescriptionFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        DescriptionFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            TransactionFlow2 flow = TransactionFlow2.this;
            Object[] values = new Object[4];
            // The description lists owner id, owner uuid, counter and step, in that order.
            values[0] = flow.owner.getId();
            values[1] = TransactionFlow2.this.owner.getUuid();
            values[2] = flow.counter;
            Object flowState = flow.flowState;
            // Falls back to the status when there is no step, so the description always ends with
            // one of the two.
            values[3] = flowState == null ? flow.state : flowState;
            return FontUtils.describeWithArgs(flow, values, false);
        }
    }
}
