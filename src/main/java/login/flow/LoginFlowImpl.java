/*
 * Wraps a managed login entity as the processor the rest of the flow sees. The constructor links
 * the entity's snapshot machine back to this wrapper, copies identifying values once and marks the
 * entity started. Afterwards most calls are forwarded to the entity. Event matching and listener
 * registration pass the APP deployment.
 */
package login.flow;

import app.bravilin.ManagedEntity;
import app.flow.RequirementLevel;
import app.flow.FlowStateFlags;
import app.flow2.SubTask;
import app.flow2.Task2;
import app.flow2.TaskHolder;
import app.font.FontUtils;
import app.log.CallerInfo;
import app.log.FieldMapper;
import app.log.LogRecord;
import app.log.LogRequest;
import app.log.RichLogger;
import app.logging.LogMessage;
import app.payment2.Deployment;
import app.payment2.Tier;
import payment.flow.Fault;
import payment.flow.Processor;
import payment.flow.Resolution;
import app.payment2.MerchantAccount;

import java.util.Map;
import java.util.UUID;

public final class LoginFlowImpl implements Processor, TaskHolder, FieldMapper {
    /**
     * The ManagedEntity the constructor receives, held as a Task2; each forwarding method calls
     * it.
     */
    public final Task2<LoginFlow, Fault> machine;
    public final Deployment entity;
    public final Deployment holder;

    public final String id;

    public final Resolution store;

    public final Tier tier;

    public final Tier tierInfo;

    public final UUID uuid;

    @Override
    public final boolean accepts(Fault c) {
        // Returns whatever dispatch reports for the fault.
        return this.machine.dispatch(c);
    }

    @Override
    public final Long getAmount(FlowStateFlags metric) {
        return this.machine.getAmount(metric);
    }

    @Override
    public final Deployment getCredentials() {
        return this.holder;
    }

    @Override
    public final Deployment getEntity() {
        return this.entity;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final Tier getPolicy() {
        return this.tier;
    }

    @Override
    public final Resolution getOwner() {
        return this.store;
    }

    /** The merchant account the task runs for. */
    @Override
    public final MerchantAccount getLimits() {
        return this.machine.getLimits();
    }

    @Override
    public final Tier getTier() {
        return this.tierInfo;
    }

    @Override
    public final UUID getUuid() {
        return this.uuid;
    }

    @Override
    public final Task2<LoginFlow, Fault> getTask() {
        return this.machine;
    }

    @Override
    public final RequirementLevel getLevel(boolean z) {
        return this.machine.getLevel(z);
    }

    @Override
    public final boolean isAuthorizedBy(Deployment k) {
        return this.machine.isAuthorizedBy(k);
    }

    @Override
    public final boolean isEligible(Deployment k) {
        return this.machine.isEligible(k);
    }

    /**
     * Checks the event against the APP deployment whatever the caller is, and withCallback below
     * does the same for listeners.
     */
    @Override
    public final boolean matches(Object obj) {
        Deployment deployment = Deployment.APP;
        return this.machine.handleEvent(deployment, obj);
    }

    @Override
    public final SubTask withCallback(kotlin.jvm.functions.Function1 listener) {
        Deployment deployment = Deployment.APP;
        return this.machine.listenerFor(deployment, listener);
    }

    /**
     * Logs this wrapper at level 2 when the task's getConfig returns a logger with that level
     * enabled. A LogRecord and other messages go to different logger calls, and a null message
     * logs nothing.
     */
    @Override
    public final void finalize() {
        RichLogger logger = this.machine.getConfig();
        if (logger != null && logger.isLoggable(2)) {
            LogMessage buildMessage = logger.buildMessage(new Object[]{this}, "__4ECD30818A867C15839145C42BC34AE731A3665A2E13E36859D94C3674762EF6__%s");
            if (buildMessage instanceof LogRecord) {
                logger.logRecord(2, buildMessage, logger.getPrefix());
            } else if (buildMessage != null) {
                logger.logValue(2, buildMessage, logger.getPrefix());
            }
        }
    }

    @Override
    public final LoginMachine getSnapshot() {
        // Reads the current snapshot on each call, so it returns the machine of the latest
        // LoginFlow.
        return ((LoginFlow) this.machine.getSnapshot()).core;
    }

    /**
     * Order matters. The snapshot's machine gets this wrapper as its source first, so later calls
     * that reach the machine's source find it, and holder is read only after markStarted. The id,
     * entity, tiers and uuid are copied once here and are not read again from the entity.
     */
    public LoginFlowImpl(Resolution store, ManagedEntity managedEntity) {
        this.store = store;
        this.machine = managedEntity;
        ((LoginFlow) managedEntity.getSnapshot()).core.source = this;
        this.id = managedEntity.entityName;
        this.entity = managedEntity.entity;
        this.tier = managedEntity.tier;
        this.tierInfo = managedEntity.effectiveTier;
        this.uuid = managedEntity.uuid;
        managedEntity.markStarted();
        this.holder = managedEntity.getCredentials();
    }

    @Override
    public final String toString() {
        Object[] objArr = new Object[4];
        objArr[0] = this.id;
        objArr[1] = this.uuid;
        // The effective tier is shown only when a uuid exists; the final flag is true when the
        // entity is not eligible for a null deployment.
        objArr[2] = this.uuid != null ? this.tierInfo : null;
        objArr[3] = getSnapshot().stateType;
        return FontUtils.describeWithArgs(this, objArr, !isEligible(null));
    }

    @Override
    public final Map<String, Object> toFields(LogRequest logRequest, CallerInfo callerInfo) {
        return this.machine.toFields(logRequest, callerInfo);
    }
}
