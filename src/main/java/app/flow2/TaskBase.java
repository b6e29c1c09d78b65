package app.flow2;

import java.util.List;

import app.common2.ApplicationProvider;
import app.common2.Named;
import app.connect.ConnectionId;
import app.context.SessionHost;
import app.error.AppError;
import app.flow.FlowEntity;
import app.flow.FlowOwner;
import app.log.RichLogger;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import app.payment2.Tier;
import app.tag.Tag2;
import app.tag.TagProvider;

public interface TaskBase<M extends Context2, A extends FlowEntity> extends ApplicationProvider, FlowOwner, TagProvider, Named {

    Timeouts getBuilder();

    RichLogger getConfig();

    M wrap(final Task2<M,A> host);

    /**
     * LOCAL is the default tier, and resolveLocal always asks createFor for it.
     */
    default Tier getTier() {
        return Tier.LOCAL;
    }

    SessionHost getSession();

    /**
     * The session that schedules this task's flows and answers for their lock and permissions.
     */
    default SessionHost getScheduler() {
        return getSession();
    }

    /** The session that times and tracks this task's flows, as getScheduler gives it. */
    default SessionHost getTimer() {
        return getScheduler();
    }

    /**
     * The task's label in descriptions: its name.
     */
    default String getLabel() {
        return getName();
    }

    /** What the task does (its privilege holder), as the flows' trace lines name it. */
    default app.flow.PrivilegedFlow getAction() {
        return getPrivilegeHolder();
    }

    MerchantAccount getLimits();

    @Override
    Tag2 getTag();

    List<Listener<A>> getListeners();

    Deployment getSource();

    boolean accepts(final FlowEntity entity);

    /**
     * Null means the task has no default id.
     */
    default Long getDefaultId() {
        return null;
    }

    FlowEntity createFor(final Tier tier, final AppError botFailure);

    RichLogger getLogger();

    /**
     * Makes the named loggers of the task's stores: children of the task's logger.
     */
    default RichLogger getLoggerFactory() {
        return getLogger();
    }

    default ConnectionId getExtra() {
        return null;
    }

    /**
     * The raw TaskBase parameter lets this call createFor on any task with the LOCAL tier.
     */
    static FlowEntity resolveLocal(final TaskBase task, final AppError failure) {
        return task.createFor(Tier.LOCAL, failure);
    }

    /** resolveLocal for any Failure: one that is not an AppError is carried over into one. */
    static FlowEntity resolveLocal(final TaskBase task, final failure.Failure failure) {
        return resolveLocal(task, failure instanceof AppError ? (AppError) failure : new AppError(failure));
    }
}
