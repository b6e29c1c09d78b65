package transaction;

import app.capability.Capability;
import app.capability.Check;
import app.capability.ObservableState;
import app.capability.Outcome;
import app.error.AppError;
import app.flow2.Listener;
import app.flow2.Task2;
import app.font.FontUtils;
import app.payment2.Deployment;

/**
 * A flow step that holds a transaction to one requirement: a capability group (the session's
 * requirements without, or with only, the accessibility services), a device check (screen, camera,
 * microphone, ...) or the device monitor. When the task starts the requirement is checked; when it
 * does not hold the task gets a Fault with the query's error code. TransactionFlow.finishQueries
 * ends the query: cancel() on abort, complete(succeeded) otherwise, which keeps the outcome.
 * A requirement holds when its isAllUnavailable() is true (device checks report their validity
 * there, groups the validity of every member); with a threshold, a check whose state is an
 * availability holds while the state's ordinal is at most the threshold.
 */
public final class ThresholdQuery<R, O> implements Listener<Event>, Check {
    public final Object source;
    /** How long a failing requirement is tolerated before it faults the task; null: not at all. */
    public final Long graceMillis;
    public final Integer threshold;
    /** The flags of the Fault event. */
    public final int flags;
    /** Whether the requirement is checked again on each later event of the task. */
    public final boolean recheck;
    /** The Listener callbacks the requirement is checked at (bit 2 onStart, 4 onFail, 8 onRemove, 16 onComplete). */
    public final int checkpoints;
    public final Integer errorCode;
    /** Extra detail of the fault, built from the requirement; null for none. */
    public final kotlin.jvm.functions.Function1 details;
    public volatile Check.Result result;
    public volatile long failingSince;
    public volatile O outcome;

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
        this.checkpoints = checkpoints == 0 ? 2 : checkpoints;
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
        } else if (source instanceof Capability) {
            met = ((Capability) source).isAllUnavailable();
        } else {
            met = true;
        }
        this.result = met ? Check.Result.MET : Check.Result.NOT_MET;
        return met;
    }

    /**
     * Checks the requirement; when it does not hold (for longer than the grace time) the task is
     * handed a Fault carrying the error code.
     */
    public final void checkAt(int checkpoint, Task2<?, Event> task, Deployment agent) {
        if ((this.checkpoints & checkpoint) == 0 || this.outcome != null) {
            return;
        }
        if (isMet()) {
            this.failingSince = 0L;
            return;
        }
        long now = System.currentTimeMillis();
        if (this.failingSince == 0L) {
            this.failingSince = now;
        }
        Long grace = this.graceMillis;
        if (grace != null && now - this.failingSince < grace) {
            return;
        }
        Object detail = this.details != null ? this.details.invoke(this.source) : null;
        Integer code = this.errorCode;
        AppError error = new AppError(null, null, null, code != null ? code : 0, null, 0, null,
                "requirement not met: " + this.source, detail, agent, null, null, code != null ? 0x1000 : 0x1008);
        task.handleEvent(agent, new Event.Fault(error, this.flags));
    }

    @Override
    public final void onStart(Task2<?, Event> task, Deployment agent) {
        checkAt(2, task, agent);
    }

    @Override
    public final void onFail(Task2<?, Event> task, Deployment agent, Object failure) {
        if (this.recheck) {
            checkAt(4, task, agent);
        }
    }

    @Override
    public final void onRemove(Task2<?, Event> task) {
        if (this.recheck) {
            checkAt(8, task, Deployment.SDK);
        }
    }

    @Override
    public final void onComplete(Task2<?, Event> task) {
        if (this.recheck) {
            checkAt(16, task, Deployment.SDK);
        }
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

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.source, this.errorCode, this.result}, false);
    }
}
