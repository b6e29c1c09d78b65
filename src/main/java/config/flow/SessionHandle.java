/*
 * Exposes a ManagedEntity task as a Pipeline, TaskHolder and FieldMapper. The constructor copies
 * the task's identity and tiers into final fields, points the current snapshot's config.parent at
 * this handle, marks the task started and then reads its credentials. Almost every other method
 * forwards to the task. A second withCallback overload hands the callback its own subscription,
 * and finalize logs the handle when it is collected.
 */
package config.flow;

import app.bravilin.ManagedEntity;
import app.flow.FlowStateFlags;
import app.flow.RequirementLevel;
import app.flow2.SubTask;
import app.flow2.Task2;
import app.flow2.TaskHolder;
import app.log.CallerInfo;
import app.log.FieldMapper;
import app.log.LogMessage;
import app.log.LogRequest;
import app.log.RichLogger;
import app.payment2.Deployment;
import app.payment2.Tier;
import java.util.Map;
import java.util.UUID;
import app.font.FontUtils;
import logging.Message;
import transaction2.Pipeline;
import transaction2.Settings2;
import transaction2.Signal;

public final class SessionHandle implements Pipeline, TaskHolder, FieldMapper {

    public final Settings2 owner;
    public final Task2<Session, Signal> task;
    public final String id;
    public final Deployment entity;
    /**
     * Holds task.tier and is returned by getPolicy, while settings holds task.effectiveTier and is
     * returned by getTier.
     */
    public final Tier tier;
    public final Tier settings;
    public final UUID uuid;
    public final Deployment credentials;

    public SessionHandle(Settings2 owner, ManagedEntity task) {
        this.owner = owner;
        // The snapshot's config.parent is set to this handle before markStarted, so the link is in
        // place when the task is marked started.
        this.task = task;
        ((Session) task.getSnapshot()).config.parent = (app.flow.RenbezaFlow) this;
        this.id = task.entityName;
        this.entity = task.entity;
        this.tier = task.tier;
        this.settings = task.effectiveTier;
        this.uuid = task.uuid;
        // Credentials are read after markStarted, not copied with the other fields before it.
        task.markStarted();
        this.credentials = task.getCredentials();
    }

    @Override
    public final Deployment getCredentials() {
        return credentials;
    }

    @Override
    public final Settings2 getOwner() {
        return owner;
    }

    @Override
    public final RequirementLevel getLevel(boolean local) {
        return task.getLevel(local);
    }

    @Override
    public final boolean accepts(Signal message) {
        return task.dispatch(message);
    }

    @Override
    public final boolean matches(Object reference) {
        // Handled as coming from Deployment.APP; withCallback subscribes under the same
        // deployment.
        return task.handleEvent(Deployment.APP, reference);
    }

    @Override
    public final boolean isEligible(Deployment target) {
        return task.isEligible(target);
    }

    @Override
    public final boolean isAuthorizedBy(Deployment entity) {
        return task.isAuthorizedBy(entity);
    }

    @Override
    public final Task2<Session, Signal> getTask() {
        return task;
    }

    @Override
    public final UUID getUuid() {
        return uuid;
    }

    @Override
    public final String getId() {
        return id;
    }

    /** The merchant account the task runs for. */
    @Override
    public final app.payment2.MerchantAccount getLimits() {
        return task.getLimits();
    }

    @Override
    public final Tier getTier() {
        return settings;
    }

    @Override
    public final Tier getPolicy() {
        return tier;
    }

    @Override
    public final Deployment getEntity() {
        return entity;
    }

    @Override
    public final FlowContext getSnapshot() {
        // Reads the task's current snapshot on each call; nothing is cached here.
        return task.getSnapshot().config;
    }

    @Override
    public final SubTask withCallback(kotlin.jvm.functions.Function1 callback) {
        return task.listenerFor(Deployment.APP, callback);
    }

    /**
     * withCallback for a callback that also gets its own subscription (WorkFlowStep ends it with
     * handleEvent once the work has its result). The subscription is null while listenerFor is
     * still making it, as a first state delivered at once finds it.
     */
    public final SubTask withCallback(final kotlin.jvm.functions.Function2 callback) {
        // An array holds the subscription because the anonymous class can only capture effectively
        // final locals. The next statement fills the slot with listenerFor's result.
        final SubTask[] subscription = new SubTask[1];
        subscription[0] = task.listenerFor(Deployment.APP, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object state) {
                return callback.invoke(state, subscription[0]);
            }
        });
        return subscription[0];
    }

    @Override
    public final Map<String, Object> toFields(LogRequest out, CallerInfo info) {
        return task.toFields(out, info);
    }

    @Override
    public final Long getAmount(FlowStateFlags key) {
        return task.getAmount(key);
    }

    @Override
    public final String toString() {
        // The effective tier is shown only when uuid is non-null. The flag passed is true when
        // isAuthorizedBy(null) is false.
        return FontUtils.describeWithArgs(this, new Object[]{id, uuid, uuid != null ? settings : null, getSnapshot().state}, !isAuthorizedBy(null));
    }

    @Override
    public final void finalize() {
        // Runs when the collector finalizes the handle. Nothing happens if there is no logger or
        // level 2 is not loggable.
        RichLogger logger = task.getLogger();
        if (logger != null) {
            if (logger.isLoggable(2)) {
                Message message = logger.buildMessage(new Object[]{this}, "__F3603BEDB51AB2D1FF2ABC221106AA2D2595029BDD57D7A66A46FF52A425955E__%s");
                // A LogMessage goes to logRecord, any other non-null message goes to logValue, and
                // a null message is dropped.
                if (message instanceof LogMessage) {
                    logger.logRecord(2, message, logger.getPrefix());
                } else if (message != null) {
                    logger.logValue(2, message, logger.getPrefix());
                }
            }
        }
    }
}
