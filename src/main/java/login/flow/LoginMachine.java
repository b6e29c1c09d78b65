/*
 * Holds the login transaction's state: the processor that owns it, the current state, three flags,
 * the signed-in operator, the latest state update, a pending flag and an attempt counter shared
 * between copies. Copies are made with copy$default, and each construction increments the shared
 * counter. Reads of the awaited flow type and the pending flag lock on the source processor, so
 * the source must be set before they run; LoginFlowImpl sets it in its constructor.
 */
package login.flow;

import app.flow.Flow;
import app.flow.RenbezaFlow;
import app.flow2.Task2;
import app.flow2.TaskHolder;
import app.font.FontUtils;
import app.payment3.OperatorImpl;
import app.payment3.OperatorImpl;
import payment.flow.Problem;
import payment.flow.Processor;
import payment.flow.Progress;
import payment.flow.Transaction2;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class LoginMachine implements Transaction2, TaskHolder {
    /**
     * Public and not final: LoginFlowImpl replaces it after construction, and its monitor guards
     * the awaited type and the pending flag.
     */
    public RenbezaFlow<? super LoginFlow, ? super LoginEvent> source;
    public final Transaction2.TransactionState2 stateType;
    public final boolean keepAlive;
    public final boolean retainOnError;
    public final boolean resetOnFinish;
    public final OperatorImpl session;
    public final StateUpdate tierInfo;
    /**
     * Cleared under the source's lock by isSatisfiedBy; otherwise it is set only through the
     * constructor.
     */
    public boolean pending;
    /**
     * Shared by each copy made with bit 0x100 set and incremented on every construction, so it
     * counts the machines built on it.
     */
    public final AtomicInteger attempts;
    public final kotlin.Lazy description;

    /**
     * Returns the awaited flow type only while the latest update is Pending and its state is not
     * final; for any other update, or none, it returns null.
     */
    public final kotlin.reflect.KClass<? extends Flow> currentFlow() {
        kotlin.reflect.KClass<? extends Flow> type;
        synchronized ((Processor) this.source) {
            StateUpdate stateUpdate = this.tierInfo;
            type = stateUpdate instanceof StateUpdate.Pending && !stateUpdate.state.getFinal() ? ((StateUpdate.Pending) this.tierInfo).awaiting : null;
        }
        return type;
    }

    @Override
    public final Task2<LoginFlow, LoginEvent> getTask() {
        RenbezaFlow<? super LoginFlow, ? super LoginEvent> renbezaFlow = this.source;
        // The source is either the task itself or a holder of one; any other kind of source throws
        // ClassCastException.
        return renbezaFlow instanceof Task2 ? (Task2) renbezaFlow : (Task2<LoginFlow, LoginEvent>) ((TaskHolder) renbezaFlow).getTask();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginMachine)) {
            return false;
        }
        LoginMachine loginMachine = (LoginMachine) obj;
        // description is left out. attempts is compared by reference because AtomicInteger does
        // not override equals, so copies sharing one counter can be equal, while machines with
        // separate counters of the same value are not.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.source, loginMachine.source) && this.stateType == loginMachine.stateType && this.keepAlive == loginMachine.keepAlive && this.retainOnError == loginMachine.retainOnError && this.resetOnFinish == loginMachine.resetOnFinish && kotlin.jvm.internal.Intrinsics.areEqual(this.session, loginMachine.session) && kotlin.jvm.internal.Intrinsics.areEqual(this.tierInfo, loginMachine.tierInfo) && this.pending == loginMachine.pending && kotlin.jvm.internal.Intrinsics.areEqual(this.attempts, loginMachine.attempts);
    }

    @Override
    public final boolean isFinished() {
        throw null;
    }

    /**
     * A null type gives false, and a type that is neither Problem nor a subclass throws
     * IllegalArgumentException. For example, while a CharsProblem is awaited and pending is true,
     * the first call with CharsProblem returns true and clears pending, and a second call returns
     * false.
     */
    @Override
    public final boolean isSatisfiedBy(kotlin.reflect.KClass<? extends Flow> d_2Var) {
        kotlin.reflect.KClass problemType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Problem.class);
        boolean z = false;
        Boolean valueOf;
        if (d_2Var == null) {
            valueOf = null;
        } else {
            if (!kotlin.reflect.full.KClasses.isSuperclassOf(problemType, d_2Var)) {
                throw new IllegalArgumentException(kotlin.jvm.JvmClassMappingKt.getJavaClass(d_2Var).getName() + " <! " + problemType.getQualifiedName());
            }
            boolean wasPending;
            // currentFlow takes the same monitor again; Java monitors are reentrant, so the nested
            // lock does not block.
            synchronized ((Processor) this.source) {
                // Consumes the pending flag only when the awaited type matches
                if (kotlin.jvm.internal.Intrinsics.areEqual(currentFlow(), d_2Var)) {
                    wasPending = this.pending;
                    this.pending = false;
                } else {
                    wasPending = false;
                }
            }
            valueOf = wasPending;
        }
        return valueOf != null ? valueOf.booleanValue() : z;
    }

    @Override
    public final Transaction2.TransactionState2 getState() {
        return this.stateType;
    }

    @Override
    public final Locale getLocale() {
        return ((LoginFlowContext) getTask().getHost()).getLocale();
    }

    @Override
    public final int hashCode() {
        // Combines the same fields as equals in a multiply-by-31 chain, with a null session or
        // update counting as 0.
        int hashCode = (this.stateType.hashCode() + (this.source.hashCode() * 31)) * 31;
        int i2 = (hashCode + (this.keepAlive ? 1 : 0)) * 31;
        int i4 = (i2 + (this.retainOnError ? 1 : 0)) * 31;
        int i6 = (i4 + (this.resetOnFinish ? 1 : 0)) * 31;
        OperatorImpl operatorImpl = this.session;
        int hashCode2 = (i6 + (operatorImpl == null ? 0 : operatorImpl.hashCode())) * 31;
        StateUpdate stateUpdate = this.tierInfo;
        int hashCode3 = (hashCode2 + (stateUpdate != null ? stateUpdate.hashCode() : 0)) * 31;
        return this.attempts.hashCode() + ((hashCode3 + (this.pending ? 1 : 0)) * 31);
    }

    @Override
    public final OperatorImpl success() {
        return this.session;
    }

    @Override
    public final String toString() {
        return (String) this.description.getValue();
    }

    @Override
    public final Progress getStep() {
        return this.tierInfo;
    }

    @Override
    public final Processor getFlow() {
        return (Processor) this.source;
    }

    /**
     * The counter must not be null because it is incremented here, so callers of copy$default keep
     * bit 0x100 set.
     */
    public LoginMachine(RenbezaFlow<? super LoginFlow, ? super LoginEvent> renbezaFlow, Transaction2.TransactionState2 transactionState2, boolean z, boolean z2, boolean z3, OperatorImpl operatorImpl, StateUpdate stateUpdate, boolean z4, AtomicInteger atomicInteger) {
        this.source = renbezaFlow;
        this.stateType = transactionState2;
        this.keepAlive = z;
        this.retainOnError = z2;
        this.resetOnFinish = z3;
        this.session = operatorImpl;
        this.tierInfo = stateUpdate;
        this.pending = z4;
        this.attempts = atomicInteger;
        atomicInteger.incrementAndGet();
        final class Describer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public Describer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                LoginMachine machine = LoginMachine.this;
                Object[] args = new Object[3];
                args[0] = machine.source.getId();
                args[1] = machine.attempts;
                Object update = machine.tierInfo;
                args[2] = update == null ? machine.stateType : update;
                return FontUtils.describeWithArgs(machine, args, false);
            }
        }
        // In PUBLICATION mode, concurrent first calls may each compute the text, but only one
        // value is published. The text is built once, on the first toString.
        this.description = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new Describer());
    }

    // Copies the machine; each set bit of mask keeps the current value of the matching field
    public static LoginMachine copy$default(LoginMachine machine, Transaction2.TransactionState2 transactionState2, boolean z, OperatorImpl operatorImpl, StateUpdate stateUpdate, boolean z2, int mask) {
        // Not every clear bit takes an argument: source, keepAlive and resetOnFinish become null
        // or false, and attempts becomes null. For example, mask 317 (0x13D) keeps source,
        // keepAlive, retainOnError, resetOnFinish, session and attempts, and replaces stateType,
        // tierInfo and pending.
        RenbezaFlow renbezaFlow = (mask & 1) != 0 ? machine.source : null;
        Transaction2.TransactionState2 state = (mask & 2) != 0 ? machine.stateType : transactionState2;
        boolean keepAlive = (mask & 4) != 0 ? machine.keepAlive : false;
        boolean retainOnError = (mask & 8) != 0 ? machine.retainOnError : z;
        boolean resetOnFinish = (mask & 0x10) != 0 ? machine.resetOnFinish : false;
        OperatorImpl session = (mask & 0x20) != 0 ? machine.session : operatorImpl;
        StateUpdate update = (mask & 0x40) != 0 ? machine.tierInfo : stateUpdate;
        boolean pending = (mask & 0x80) != 0 ? machine.pending : z2;
        AtomicInteger attempts = (mask & 0x100) != 0 ? machine.attempts : null;
        return new LoginMachine(renbezaFlow, state, keepAlive, retainOnError, resetOnFinish, session, update, pending, attempts);
    }

    /**
     * Makes the same argument checks as isSatisfiedBy, but only compares the type with currentFlow
     * and leaves pending untouched.
     */
    @Override
    public final boolean isAvailableFor(kotlin.reflect.KClass<? extends Flow> d_2Var) {
        kotlin.reflect.KClass problemType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Problem.class);
        Boolean valueOf;
        if (d_2Var == null) {
            valueOf = null;
        } else {
            if (!kotlin.reflect.full.KClasses.isSuperclassOf(problemType, d_2Var)) {
                throw new IllegalArgumentException(kotlin.jvm.JvmClassMappingKt.getJavaClass(d_2Var).getName() + " <! " + problemType.getQualifiedName());
            }
            valueOf = kotlin.jvm.internal.Intrinsics.areEqual(currentFlow(), d_2Var);
        }
        return valueOf != null ? valueOf.booleanValue() : false;
    }
}
