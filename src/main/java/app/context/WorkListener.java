package app.context;

import app.work.WorkScheduler;
import kotlin.Unit;

/**
 * What the WorkRunner calls on each of its state refreshes (forced after a failed worker lookup, or
 * not): the running work's state is part of the session's terminal state (StateResolver reads
 * WorkScheduler.getState), so a refresh is logged with the state the scheduler now reports.
 */
public final class WorkListener extends kotlin.jvm.internal.Lambda<Unit>
        implements kotlin.jvm.functions.Function2<WorkScheduler, Boolean, Unit> {
    public final SdkContextImpl sdkContext;

    public WorkListener(SdkContextImpl sdkContext) {
        super(2);
        this.sdkContext = sdkContext;
    }

    @Override
    public Unit invoke(WorkScheduler scheduler, Boolean force) {
        // A forced refresh follows a failure, so it is logged a level higher.
        int level = Boolean.TRUE.equals(force) ? 5 : 4;
        if (sdkContext.getLogger().isLoggable(level)) {
            sdkContext.getLogger().logMessage(level, "work state %s (forced %s): %s", scheduler.getState(), force, sdkContext);
        }
        return Unit.INSTANCE;
    }
}
