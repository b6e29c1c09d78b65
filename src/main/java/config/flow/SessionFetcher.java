package config.flow;

import app.device.check.RuntimeRequirement;
import app.payment2.Deployment;
import app.flow2.Listener;
import app.flow2.Task2;

/**
 * Holds a config task to the session's device requirement (SessionHost.getPermissionRequester),
 * checked once, when the task starts (a transaction's ThresholdQuery holds it while its status is
 * in a mask): when it does not hold (isAllUnavailable() false) the task is handed a SignalEvent naming it.
 */
public final class SessionFetcher implements Listener<SessionEvent> {
    public final RuntimeRequirement requirement;

    public SessionFetcher(RuntimeRequirement requirement) {
        this.requirement = requirement;
    }

    @Override
    public final void onStart(Task2<?, SessionEvent> task, Deployment agent) {
        if (!this.requirement.isAllUnavailable()) {
            task.dispatchTo(new SessionEvent.SignalEvent(this.requirement), this);
        }
    }

    @Override
    public final String toString() {
        return "SessionFetcher(" + this.requirement + ")";
    }
}
