/*
 * Holds one flow's per-session state: state, step record, mode bits, pending flag and store data.
 * It has value equality, a mask-driven copy, and a lazily built description. Every construction
 * increments the AtomicInteger shared by copies that keep it, and derives config from the host of
 * the owning task. Code that checks which outcome type the current step awaits synchronizes on
 * that task. This makes reading the step and clearing pending one atomic action.
 */
package config.flow;

import app.flow.Flow;
import app.flow.RenbezaFlow;
import app.flow2.Task2;
import app.flow2.TaskHolder;
import app.font.FontUtils;
import app.payment2.Record;
import app.payment2.Record;
import app.payment3.OperatorImpl;
import app.payment3.TerminalInfo;
import app.payment3.TransactionRecord;
import app.payment2.Record;
import transaction2.Item;
import transaction2.Outcome;
import transaction2.Pipeline;
import transaction2.Terminal;
import transaction2.Transaction2;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class FlowContext implements Transaction2, TaskHolder {

    public RenbezaFlow<? super Session, ? super SessionEvent> parent;
    public final Transaction2.State state;
    public final boolean tracked;
    public final boolean active;
    /**
     * Bit set; ConfigStateUpdater OR-s event bits into it, and isFinished2 treats any nonzero
     * value as a candidate for completion.
     */
    public final int mode;
    public final Transaction2.Record stepState;
    /**
     * Apart from parent, this is the only mutable field; isSatisfiedBy clears it once a matching
     * outcome is seen.
     */
    public boolean pending;
    public final OperatorImpl pendingResult;
    public final TerminalInfo session;
    public final TransactionRecord status;
    public final Map<kotlin.reflect.KClass<? extends Terminal>, Boolean> cache;
    /**
     * Shared by every copy made with bit 0x800 set, and incremented once per construction.
     */
    public final AtomicInteger refCount;
    public final ConfigFlow config;
    /**
     * The description is computed on first use; PUBLICATION mode lets concurrent first calls
     * compute it more than once but publishes a single value.
     */
    public final kotlin.Lazy description$delegate;

    @Override
    public final Item getStep() {
        return stepState;
    }

    public FlowContext(RenbezaFlow<? super Session, ? super SessionEvent> parent, Transaction2.State state, boolean tracked,
            boolean active, int mode, Transaction2.Record stepState, boolean pending, OperatorImpl pendingResult,
            TerminalInfo session, TransactionRecord status, Map<kotlin.reflect.KClass<? extends Terminal>, Boolean> cache,
            AtomicInteger refCount) {
        this.parent = parent;
        this.state = state;
        this.tracked = tracked;
        this.active = active;
        this.mode = mode;
        this.stepState = stepState;
        this.pending = pending;
        this.pendingResult = pendingResult;
        this.session = session;
        this.status = status;
        this.cache = cache;
        this.refCount = refCount;
        refCount.incrementAndGet();
        // getTask needs parent to be a Task2 or a TaskHolder, and the task's host must be a
        // ConfigFlow.
        this.config = (ConfigFlow) getTask().getHost();
        // Builds the description returned by toString(): flow id, reference count and current step (or state)
        final class DescriptionInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public DescriptionInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                FlowContext context = FlowContext.this;
                Object[] args = new Object[3];
                args[0] = context.parent.getId();
                FlowContext current = FlowContext.this;
                args[1] = current.refCount;
                Object step = current.stepState;
                // Shows the step when one exists, and the state otherwise.
                args[2] = step == null ? current.state : step;
                return FontUtils.describeWithArgs(context, args, false);
            }
        }
        this.description$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new DescriptionInitializer());
    }

    /**
     * Each set bit in mask keeps the existing field, and each clear bit takes the argument: 0x1
     * parent, 0x2 state, 0x4 tracked and so on up to 0x800 refCount. For example, mask 4061
     * (0xFDD) replaces only state and stepState. Parent and refCount have no argument, so a clear
     * bit for either gives null.
     */
    public static FlowContext copy(FlowContext flowContext, Transaction2.State state, boolean tracked,
            boolean active, int mode, Transaction2.Record stepState, boolean pending, OperatorImpl pendingResult,
            TerminalInfo session, TransactionRecord status, Map cache, int mask) {
        RenbezaFlow newParent = (mask & 1) != 0 ? flowContext.parent : null;
        Transaction2.State newState = (mask & 2) != 0 ? flowContext.state : state;
        boolean newTracked = (mask & 4) != 0 ? flowContext.tracked : tracked;
        boolean newActive = (mask & 8) != 0 ? flowContext.active : active;
        int newMode = (mask & 0x10) != 0 ? flowContext.mode : mode;
        Transaction2.Record newStepState = (mask & 0x20) != 0 ? flowContext.stepState : stepState;
        boolean newPending = (mask & 0x40) != 0 ? flowContext.pending : pending;
        OperatorImpl newPendingResult = (mask & 0x80) != 0 ? flowContext.pendingResult : pendingResult;
        TerminalInfo newSession = (mask & 0x100) != 0 ? flowContext.session : session;
        TransactionRecord newStatus = (mask & 0x200) != 0 ? flowContext.status : status;
        Map newCache = (mask & 0x400) != 0 ? flowContext.cache : cache;
        AtomicInteger newRefCount = (mask & 0x800) != 0 ? flowContext.refCount : null;
        return new FlowContext(newParent, newState, newTracked, newActive, newMode, newStepState, newPending,
                newPendingResult, newSession, newStatus, newCache, newRefCount);
    }

    @Override
    public final Locale getLocale() {
        return config.getLocale();
    }

    @Override
    public final boolean isSatisfiedBy(kotlin.reflect.KClass<? extends Flow> type) {
        kotlin.reflect.KClass outcomeType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Outcome.class);
        boolean fallback = false;
        Boolean result;
        if (type == null) {
            result = null;
        } else {
            if (!kotlin.reflect.full.KClasses.isSuperclassOf(outcomeType, type)) {
                throw new IllegalArgumentException(kotlin.jvm.JvmClassMappingKt.getJavaClass(type).getName() + " <! " + outcomeType.getQualifiedName());
            }
            boolean wasPending;
            synchronized (getTask()) {
                // currentTargetType locks the same task monitor again, which works because Java
                // monitors are reentrant.
                kotlin.reflect.KClass<? extends Flow> target = currentTargetType();
                if (target != null && kotlin.reflect.full.KClasses.isSuperclassOf(target, type)) {
                    wasPending = this.pending;
                    this.pending = false;
                } else {
                    wasPending = false;
                }
            }
            result = wasPending;
        }
        return result != null ? result.booleanValue() : fallback;
    }

    /** app.flow.FlowContext's name for isFinished2. */
    @Override
    public final boolean isFinished() {
        return isFinished2();
    }

    @Override
    public final boolean isInterrupted() {
        throw null;
    }

    @Override
    public final app.payment2.Record getStore() {
        return session;
    }

    /**
     * Returns the awaited outcome type only while the step is Awaiting and its state is not final;
     * otherwise it returns null.
     */
    public final kotlin.reflect.KClass<? extends Flow> currentTargetType() {
        kotlin.reflect.KClass target;
        synchronized (getTask()) {
            Transaction2.Record step = stepState;
            target = step instanceof Transaction2.Record.Awaiting && !step.state.getFinal()
                    ? ((Transaction2.Record.Awaiting) stepState).awaiting : null;
        }
        return target;
    }

    @Override
    public final boolean hasStore() {
        return active;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlowContext)) {
            return false;
        }
        FlowContext that = (FlowContext) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(parent, that.parent)) {
            return false;
        }
        if (state != that.state) {
            return false;
        }
        if (tracked != that.tracked) {
            return false;
        }
        if (active != that.active) {
            return false;
        }
        if (mode != that.mode) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(stepState, that.stepState)) {
            return false;
        }
        if (pending != that.pending) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(pendingResult, that.pendingResult)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(session, that.session)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(status, that.status)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(cache, that.cache)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(refCount, that.refCount)) {
            return false;
        }
        return true;
    }

    @Override
    public final Transaction2.State getState() {
        return state;
    }

    @Override
    public final Pipeline getFlow() {
        return (Pipeline) (RenbezaFlow) parent;
    }

    @Override
    public final int hashCode() {
        int result = parent.hashCode() * 31;
        result = (state.hashCode() + result) * 31;
        result = (result + (tracked ? 1 : 0)) * 31;
        result = (result + (active ? 1 : 0)) * 31;
        result = (result + Integer.hashCode(mode)) * 31;
        Transaction2.Record step = stepState;
        result = (result + (step == null ? 0 : step.hashCode())) * 31;
        result = (result + (pending ? 1 : 0)) * 31;
        OperatorImpl operator = pendingResult;
        result = (result + (operator == null ? 0 : operator.hashCode())) * 31;
        TerminalInfo terminalInfo = session;
        result = (result + (terminalInfo == null ? 0 : terminalInfo.hashCode())) * 31;
        TransactionRecord record = status;
        result = (result + (record == null ? 0 : record.hashCode())) * 31;
        Map map = cache;
        result = (result + (map != null ? map.hashCode() : 0)) * 31;
        return refCount.hashCode() + result;
    }

    @Override
    public final boolean isFinished2() {
        return mode != 0 && config.getStoreCheck();
    }

    @Override
    public final Task2<Session, SessionEvent> getTask() {
        RenbezaFlow<? super Session, ? super SessionEvent> flow = this.parent;
        return flow instanceof Task2 ? (Task2) flow : (Task2<Session, SessionEvent>) ((TaskHolder) flow).getTask();
    }

    @Override
    public final String toString() {
        return (String) description$delegate.getValue();
    }

    @Override
    public final boolean isAvailableFor(kotlin.reflect.KClass<? extends Flow> type) {
        kotlin.reflect.KClass outcomeType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Outcome.class);
        Boolean result;
        if (type != null) {
            if (!kotlin.reflect.full.KClasses.isSuperclassOf(outcomeType, type)) {
                throw new IllegalArgumentException(kotlin.jvm.JvmClassMappingKt.getJavaClass(type).getName() + " <! " + outcomeType.getQualifiedName());
            }
            kotlin.reflect.KClass<? extends Flow> target = currentTargetType();
            if (target != null) {
                result = kotlin.reflect.full.KClasses.isSuperclassOf(target, type);
            } else {
                result = null;
            }
        } else {
            result = null;
        }
        return result != null ? result.booleanValue() : false;
    }

    @Override
    public final app.payment2.Session getSuccessor() {
        return status;
    }
}
