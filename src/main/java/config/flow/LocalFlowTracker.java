package config.flow;

import app.context.SessionHost;
import deployment.DeploymentSet;
import flow.FlowCallback;
import flow.SdkFlow;
import app.flow2.Context2;
import app.flow2.Listener;
import app.flow2.Task2;
import app.font.FontUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import log.LogMessage;
import logging.LogRecord;
import app.log.RichLogger;
import app.payment2.Deployment;

/**
 * Asks the flow callback whether the bound task is complete, remembers the answer, and reports
 * onFinish when the task is removed.
 */
public final class LocalFlowTracker
implements Listener<SessionEvent> {
    public Task2<Session, SessionEvent> boundFlow;
    public boolean succeeded;

    public final void execute(Task2 task) {
        this.boundFlow = task;
        // With no flow callback, execution stops here, so succeeded keeps its earlier value while
        // boundFlow is already rebound.
        SessionHost host = ((Context2) task.getSnapshot()).getSession();
        FlowCallback callback = host.getCallback().getFlowCallback();
        if (callback == null) {
            return;
        }
        int errorLevel = 6;
        Object result;
        try {
            result = callback.isCompleted(host.getOwner(), task.baseHandler());
        } catch (Throwable throwable) {
            // A thrown callback becomes the result, which later counts as failure and is logged a
            // second time at level 6.
            result = throwable;
            task.getLogger().logErrorWithCause(6, throwable,
                    "__BA879BB9563A628831A053FE3D29F268384F4863EAE8AFD1642B1691A6C64F3D189D10A7E5A2FE3621830D055A3E9162__%s__412A21156AA3F4B8B98856AD5895B757__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s",
                    task.getEntity(), task.getCredentials(), task.getPolicy(), task);
        }
        boolean app = task.has(Deployment.APP);
        // TRUE always counts as success, FALSE only for an app deployment
        boolean success;
        // Examples: TRUE is success; FALSE is success only with an APP deployment; null, another
        // value or a Throwable is failure.
        if (!Intrinsics.areEqual(result, Boolean.TRUE) && (!Intrinsics.areEqual(result, Boolean.FALSE) || !app)) {
            success = false;
        } else {
            success = true;
        }
        Throwable error;
        if (result instanceof Throwable) {
            error = (Throwable) result;
        } else {
            error = null;
        }
        this.succeeded = success;
        Pair pair;
        if (success) {
            // Success logs at level 3, with the format chosen by whether the task has an APP
            // deployment.
            pair = new Pair<>(3,
                    app
                    ? "__0C47708CF7C564B0F24EE3CB309951988E7F049684AE80CF340D56AABC2E6C1A461F9989374C4244B4C0BBFFCD90811B__%s__412A21156AA3F4B8B98856AD5895B757__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s"
                    : "__D26C10633ABDC01071AA68AF9C9D861D4D830FBDF31DB0B159AE86F0C0C4FAD249C2F1E528AFAB4B60129EC0C6C81A97B440559324D81E0F2A5A8E1101669C13__%s__412A21156AA3F4B8B98856AD5895B757__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s");
        } else {
            // Failure logs at level 2 when nothing was thrown and at level 6 when the callback
            // threw.
            pair = new Pair<>(error == null ? 2 : errorLevel,
                    "__D26C10633ABDC01071AA68AF9C9D861D72D38F47AEF4F17F2FDF50860BEF5ED789182CFFDE37D4277A54967A92F00EB8DE5824711259673FA943499D204BC846__%s__412A21156AA3F4B8B98856AD5895B757__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s");
        }
        int level = ((Number) pair.getFirst()).intValue();
        String format = (String) pair.getSecond();
        RichLogger logger = task.getLogger();
        if (logger != null && logger.isLoggable(level)) {
            LogMessage logMessage = logger.logThrowableMessage(error, format, task.getEntity(), task.getCredentials(), task.getPolicy(), task);
            if (logMessage instanceof LogRecord) {
                logger.logRecord(level, logMessage, logger.getPrefix());
            } else if (logMessage != null) {
                logger.logValue(level, logMessage, logger.getPrefix());
            }
        }
    }

    public final String describe() {
        Object[] args = new Object[3];
        SdkFlow flow = this.boundFlow;
        args[0] = flow != null ? flow.getId() : null;
        Boolean succeeded = this.succeeded;
        boolean appDeployed = true;
        args[1] = succeeded;
        Task2<Session, SessionEvent> bound = this.boundFlow;
        DeploymentSet deployments;
        // APP is reported only while a task is bound and its deployment set contains it.
        if (bound == null || (deployments = bound.getDeployments()) == null || !deployments.contains(Deployment.APP)) {
            appDeployed = false;
        }
        args[2] = appDeployed;
        return FontUtils.describeWithArgs(this, args, false);
    }

    @Override
    public final void onRemove(Task2<?, SessionEvent> task) {
        // onFinish is called only after a successful completion check; its exceptions are logged
        // and not rethrown.
        if (this.succeeded) {
            SessionHost host = ((Context2) task.getSnapshot()).getSession();
            try {
                FlowCallback callback = host.getCallback().getFlowCallback();
                if (callback != null) {
                    callback.onFinish(host.getOwner(), task.baseHandler());
                }
            } catch (Throwable throwable) {
                task.getLogger().logErrorWithCause(6, throwable,
                        "__BA879BB9563A628831A053FE3D29F268E3600207188E5573FE10ACA1DBBD74F3AFF6540E43E6DE02A89328CA03FB0542__%s__412A21156AA3F4B8B98856AD5895B757__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s",
                        task.getEntity(), task.getCredentials(), task.getPolicy(), task);
            }
        }
    }

    @Override
    public final void onStart(Task2<?, SessionEvent> task, Deployment deployment) {
        this.execute(task);
    }

    @Override
    public final String toString() {
        return this.describe();
    }

    @Override
    public final void onComplete(Task2<?, SessionEvent> task) {
        Task2<Session, SessionEvent> bound = this.boundFlow;
        boolean appDeployed = true;
        DeploymentSet deployments;
        // After boundFlow is cleared below, describe and later completions see no bound task and
        // no APP deployment.
        if (bound == null || (deployments = bound.getDeployments()) == null || !deployments.contains(Deployment.APP)) {
            appDeployed = false;
        }
        if (appDeployed) {
            // The final event is emitted only for a bound task with an APP deployment.
            task.handleEvent(Deployment.APP, "local flow final");
        }
        this.boundFlow = null;
    }
}
