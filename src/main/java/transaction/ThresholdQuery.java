package transaction;

import app.capability.Capability;
import app.capability.CapabilityGroup;
import app.capability.Check;
import app.capability.ObservableState;
import app.capability.Outcome;
import app.bravilin.ManagedEntity;
import app.device.check.VisibilityCheck;
import app.error.AppError;
import app.flow.FlowStateFlags;
import app.flow2.Context2;
import app.flow2.Listener;
import app.flow2.Task2;
import app.font.FontUtils;
import app.payment2.Deployment;
import com.freeletics.coredux.Store;

/**
 * A flow step that holds a transaction to one requirement: a capability group (the session's
 * requirements without, or with only, the accessibility services), a device check (screen, camera,
 * microphone, ...) or the device monitor. The requirement is held while the task's status is in
 * the query's mask (checkpoints: bit n for the status of ordinal n, e.g. 62 = ACTIVATING to
 * PROCESSING_BACKEND, 28 = ATTESTING to PROCESSING_KERNEL): from its start the query follows the
 * task's statuses (the task's store), and checks the requirement when the task leaves a status in
 * the mask for a later one that is not final (leaving for a status that awaits the app's answer
 * does not end the hold), with recheck at each model in the mask too. When it does not hold
 * (for longer than the grace time; without one it is given until the next check) the task's
 * store is handed a Fault with the query's error code,
 * which ends the payment FAILED with it (ResultReducer), as a failing step's error does.
 * TransactionFlow.finishQueries ends the query: cancel() on abort, complete(succeeded) otherwise,
 * which keeps the outcome.
 * A requirement holds when its isAllUnavailable() is true (device checks report their validity
 * there, groups the validity of every member, the payment screen's visibility counting while the
 * screen is resumed, focused or not yet, and not before the screen has attached itself to the
 * task: screenComing); with a threshold, a check whose state is an
 * availability holds while the state's ordinal is at most the threshold.
 */
public final class ThresholdQuery<R, O> implements Listener<Event>, Check {
    public final Object source;
    /** How long a failing requirement is tolerated before it faults the task; null: until the next check. */
    public final Long graceMillis;
    public final Integer threshold;
    /** The flags of the Fault event. */
    public final int flags;
    /** Whether the requirement is checked again on each later model of the task, not only at a new status. */
    public final boolean recheck;
    /** The task statuses the requirement is held in: bit n for the status of ordinal n; 0 gives 62 (ACTIVATING to PROCESSING_BACKEND). */
    public final int checkpoints;
    public final Integer errorCode;
    /** Extra detail of the fault, built from the requirement; null for none. */
    public final kotlin.jvm.functions.Function1 details;
    public volatile Check.Result result;
    public volatile long failingSince;
    public volatile O outcome;
    /** The status the requirement was last checked for. */
    public volatile Object checkedIn;
    /** The task's status at its last model. */
    public volatile Object current;
    /**
     * Whether the task's screen is still to attach itself (the tap screen hands the task its
     * activity, StateCopier): a payment that another app starts (a cloud sale, a deep link) opens
     * its screen as it starts (FlowInterceptorImpl), and the flow attests and creates the
     * transaction meanwhile; the screen's visibility counts once it has attached.
     */
    public volatile boolean screenComing;
    /** Follows the task's models from the task's start (its store's subscriber). */
    public kotlin.jvm.functions.Function1<Object, kotlin.Unit> watch;

    public ThresholdQuery(Object source, Long graceMillis, Integer threshold, int flags, boolean recheck, int checkpoints, kotlin.jvm.functions.Function1 details) {
        this(source, graceMillis, threshold, flags, recheck, checkpoints, null, details);
    }

    public ThresholdQuery(Object source, Integer threshold, int flags, Integer errorCode, int checkpoints) {
        this(source, null, threshold, flags, false, checkpoints, errorCode, null);
    }

    public ThresholdQuery(Object source, Long graceMillis, Integer threshold, int flags, boolean recheck, int checkpoints, Integer errorCode, kotlin.jvm.functions.Function1 details) {
        this.source = source;
        this.graceMillis = graceMillis;
        this.threshold = threshold;
        this.flags = flags;
        this.recheck = recheck;
        this.checkpoints = checkpoints == 0 ? 62 : checkpoints;
        this.errorCode = errorCode;
        this.details = details;
    }

    @Override
    public final Check.Result getResult() {
        return this.result;
    }

    /** Checks the requirement now and records the result. */
    public final boolean isMet() {
        boolean met;
        Object source = this.source;
        Integer threshold = this.threshold;
        Object state = source instanceof ObservableState ? ((ObservableState) source).getState() : null;
        if (threshold != null && state instanceof Enum) {
            met = ((Enum) state).ordinal() <= threshold;
        } else if (source instanceof CapabilityGroup) {
            // Each member holds when it is valid. The payment screen's visibility holds while the
            // screen is resumed, with window focus or not yet: a screen that is still starting
            // fails no payment, the card read waits for its focus itself (FocusWaitFlow).
            met = true;
            for (Capability member : ((CapabilityGroup<?>) source).getCapabilities()) {
                met &= member instanceof VisibilityCheck ? this.screenComing || ((VisibilityCheck) member).isVisible() : member.isAllUnavailable();
            }
        } else if (source instanceof Capability) {
            met = ((Capability) source).isAllUnavailable();
        } else {
            met = true;
        }
        this.result = met ? Check.Result.MET : Check.Result.NOT_MET;
        return met;
    }

    /**
     * Follows the task's statuses. A requirement is held for each status in the mask, and checked
     * when the task leaves such a status for a later one that is not final (by then the screen of
     * the status has come up and been used: the payment screen is resumed and focused only after
     * the flow's first status), or with recheck at each model in the mask. When it does not hold
     * (for longer than the grace time, or at the next check) the task's store is handed a Fault carrying the error code.
     */
    public final void checkAt(Object status, Task2<?, Event> task, Deployment agent) {
        Object held = this.current;
        this.current = status;
        if (!(status instanceof FlowStateFlags) || ((FlowStateFlags) status).getFinal() || this.outcome != null) {
            return;
        }
        // Leaving for a status that awaits the app (its screen's answer) does not end the hold:
        // the payment asks for its amount before its screen is resumed.
        boolean leaving = held != status && inMask(held) && !(status instanceof app.callback.PaymentState.Status && ((app.callback.PaymentState.Status) status).getAwaiting());
        if (!leaving && !(this.recheck && inMask(status))) {
            return;
        }
        this.checkedIn = leaving ? held : status;
        Object model = task.getSnapshot();
        this.screenComing = model instanceof Transaction2 && !((Transaction2) model).hasTimer();
        if (isMet()) {
            this.failingSince = 0L;
            return;
        }
        long now = System.currentTimeMillis();
        boolean first = this.failingSince == 0L;
        if (first) {
            this.failingSince = now;
        }
        // Without a grace time a requirement that does not hold is given until the next check.
        Long grace = this.graceMillis;
        if (grace != null ? now - this.failingSince < grace : first) {
            return;
        }
        Object detail = this.details != null ? this.details.invoke(this.source) : null;
        Integer code = this.errorCode;
        // Category UNSPECIFIED (0x4): the result screen reads every failure's category.
        AppError error = new AppError(null, null, null, code != null ? code : 0, null, 0, null,
                "requirement not met: " + this.source, detail, agent, null, null, code != null ? 0x1004 : 0x100C);
        ((Store) ((ManagedEntity) task).lazyHandler.getValue()).dispatch(new Event.Fault(error, this.flags));
    }

    /** The task starts (at CREATED): from now on each of its models is checked. */
    @Override
    public final void onStart(Task2<?, Event> task, Deployment agent) {
        this.watch = model -> {
            checkAt(((Context2) model).getState(), task, agent);
            return kotlin.Unit.INSTANCE;
        };
        ((Store) ((ManagedEntity) task).lazyHandler.getValue()).subscribe(this.watch);
    }

    /** The task dropped its session: its models are no longer followed. */
    @Override
    public final void onDispose(Task2 task) {
        ((Store) ((ManagedEntity) task).lazyHandler.getValue()).unsubscribe(this.watch);
    }

    /** Ends the query after an abort: the result so far is replaced by CANCELLED. */
    public final void cancel() {
        this.result = Check.Result.CANCELLED;
        this.outcome = (O) new Outcome<>(Check.Result.CANCELLED, false);
    }

    /** Ends the query with the flow's success, keeping the last result. */
    public final void complete(boolean succeeded) {
        Check.Result last = this.result;
        this.outcome = (O) new Outcome<>(last, succeeded);
    }

    private boolean inMask(Object status) {
        return status instanceof Enum && (this.checkpoints & (1 << ((Enum) status).ordinal())) != 0;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.source, this.errorCode, this.result}, false);
    }
}
