/*
 * Wraps a managed task as a transaction session that the callback layer can process, look up and
 * log. The constructor copies the task's identity and policy values into final fields and links
 * the task's snapshot back to this session. The behavioural interface methods delegate to the
 * task, and the getters return those stored fields. finalize logs the session at level 2 when the
 * task's logger allows it, and toString describes it by id, uuid and current state.
 */
package transaction;

import app.callback.Event;
import app.callback.Processor;
import app.callback.SessionConfig;
import app.flow.FlowStateFlags;
import app.flow.RequirementLevel;
import app.flow2.SubTask;
import app.flow2.Task2;
import app.flow2.TaskHolder;
import app.font.FontUtils;
import app.log.CallerInfo;
import app.log.FieldMapper;
import app.log.LogMessage;
import app.log.LogRequest;
import app.log.RichLogger;
import app.logging.LogEntry;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import app.payment2.Tier;
import app.bravilin.ManagedEntity;
import java.util.Map;
import java.util.UUID;
import kotlin.jvm.functions.Function1;

public final class TransactionSession implements Processor, TaskHolder, FieldMapper {
    /**
     * The wrapped task; the delegating methods and getSnapshot read through it, so they reflect
     * its live state.
     */
    public final Task2<Transaction2, Event> stateHolder;
    public final Deployment kind;
    public final SessionConfig host;
    public final String id;
    public final UUID uuid;
    public final Tier tier;
    public final Tier mode;
    public final Deployment entity;
    public final MerchantAccount policy;

    /**
     * Values read from the task are fixed here, so later changes on the task are not seen by
     * getId, getUuid, getTier or the other stored getters.
     */
    public TransactionSession(SessionConfig host, ManagedEntity task) {
        this.host = host;
        // The task's snapshot is cast to Transaction2 and gets this session as its owner, so
        // the snapshot can reach back to the session that wraps it.
        this.stateHolder = task;
        ((Transaction2) task.getSnapshot()).snapshot.owner = this;
        this.id = task.entityName;
        this.entity = task.entity;
        this.mode = task.tier;
        this.tier = task.effectiveTier;
        this.uuid = task.uuid;
        this.policy = task.getLimits();
        this.kind = task.getCredentials();
    }

    /**
     * Runs when the garbage collector reclaims the session and only writes a log entry; it
     * releases nothing.
     */
    @Override
    public final void finalize() {
        RichLogger logger = this.stateHolder.getConfig();
        if (logger != null && logger.isLoggable(2)) {
            Object[] formatArgs = {this};
            LogEntry raw = logger.buildMessage(formatArgs, "__40A1519F998B4CC489B4BAA5F67165D72D5509D3442D256355D4A5F02E1C7E10__%s");
            if (raw instanceof LogMessage) {
                logger.logRecord(2, (LogMessage) raw, logger.getPrefix());
            } else if (raw != null) {
                logger.logValue(2, raw, logger.getPrefix());
            }
        }
    }

    @Override
    public RequirementLevel getLevel(boolean forward) {
        return this.stateHolder.getLevel(forward);
    }

    @Override
    public boolean matches(Object event) {
        // Events are handled as coming from Deployment.APP, the same source that withCallback
        // passes to listenerFor.
        return this.stateHolder.handleEvent(Deployment.APP, event);
    }

    @Override
    public boolean isAuthorizedBy(Deployment deployment) {
        return this.stateHolder.isAuthorizedBy(deployment);
    }

    @Override
    public SubTask withCallback(Function1 handler) {
        return this.stateHolder.listenerFor(Deployment.APP, handler);
    }

    @Override
    public Task2<Transaction2, Event> getTask() {
        return this.stateHolder;
    }

    @Override
    public boolean isEligible(Deployment target) {
        return this.stateHolder.isEligible(target);
    }

    @Override
    public Tier getPolicy() {
        // Returns the task's tier from construction, while getTier returns its effective tier.
        return this.mode;
    }

    @Override
    public SessionConfig getOwner() {
        return this.host;
    }

    @Override
    public Deployment getEntity() {
        return this.entity;
    }

    @Override
    public Deployment getCredentials() {
        return this.kind;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public MerchantAccount getLimits() {
        return this.policy;
    }

    @Override
    public Tier getTier() {
        return this.tier;
    }

    @Override
    public UUID getUuid() {
        return this.uuid;
    }

    @Override
    public TransactionFlow2 getSnapshot() {
        // Read through the task on each call, unlike the stored fields.
        return this.stateHolder.getSnapshot().snapshot;
    }

    @Override
    public Long getAmount(FlowStateFlags event) {
        return this.stateHolder.getAmount(event);
    }

    @Override
    public boolean accepts(Event event) {
        return this.stateHolder.dispatch(event);
    }

    @Override
    public Map<String, Object> toFields(LogRequest name, CallerInfo info) {
        return this.stateHolder.toFields(name, info);
    }

    @Override
    public final String toString() {
        String str = this.id;
        UUID uuid = this.uuid;
        TransactionFlow2 transactionFlow2 = getSnapshot();
        // z is true when the session is not eligible for a null target, and it is passed to the
        // describer along with id, uuid and state.
        boolean z = !isEligible(null);
        return FontUtils.describeWithArgs(this, new Object[]{str, uuid, transactionFlow2.state}, z);
    }
}
