package app.flow2;

import java.util.Map;

import app.common2.Named;
import app.context.StateSource;
import app.core.HandlerProvider;
import app.bravilin.BraviLinProducer;
import app.di.SilentFlowEndLogger;
import app.flow.FlowEntity;
import app.flow.RenbezaFlow;
import app.log.CallerInfo;
import app.log.FieldMapper;
import app.log.LogRequest;
import app.log.RichLogger;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import id.TerminalState;
import app.tag.TagProvider;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public interface Task2<M extends Context2, A extends FlowEntity> extends RenbezaFlow<M, A>, Listener<A>, StateSource, HandlerProvider, TagProvider, FieldMapper, Named {

    default RichLogger getConfig() {
        return getHost().getConfig();
    }

    @Override
    default boolean isLocked() {
        return getHost().getSession().isLocked();
    }

    @Override
    Deployment getCredentials();

    @Override
    default TerminalState computeState(Deployment source) {
        return getHost().getSession().computeState(source);
    }

    default TaskBase<M,A> getHost() {
        return getOwner();
    }

    /** The task's controller (getHost), under the name the payment context reads its flow by. */
    default TaskBase<M,A> getPayload() {
        return getHost();
    }

    /** The task's current state (getSnapshot), under the name the payment context reads it by. */
    default M getCurrent() {
        return getSnapshot();
    }

    @Override
    TaskBase<M,A> getOwner();

    @Override
    default String describeState(final TerminalState base) {
        return getHost().getSession().describeState(base);
    }

    @Override
    default SubTask withCallback(final kotlin.jvm.functions.Function1 callback) {
        // The callback argument is ignored. Every call returns the app listener, built with
        // SilentFlowEndLogger.INSTANCE.
        return appListener();
    }

    BraviLinProducer listenerFor(Deployment agent, kotlin.jvm.functions.Function1 callback);

    default SubTask appListener() {
        return listenerFor(Deployment.APP, SilentFlowEndLogger.INSTANCE);
    }

    BraviLinProducer currentListener();

    /** Where the task runs: its own tier (getPolicy), local or remote. */
    default app.payment2.Tier getLocation() {
        return getPolicy();
    }

    default boolean dispatch(A t) {
        BraviLinProducer listener = this.currentListener();
        // With no current listener nothing is dispatched and false is returned.
        return (listener != null) ? this.dispatchTo(t, listener) : false;
    }

    boolean dispatchTo(A t, Listener<? extends A> listener);

    @Override
    default Deployment getEntity() {
        return getLimits().entity;
    }

    @Override
    default String getName() {
        return getHost().getName();
    }

    @Override
    default TerminalState getState() {
        // The state is always computed for the SDK deployment.
        return computeState(Deployment.SDK);
    }

    @Override
    default MerchantAccount getLimits() {
        return getHost().getLimits();
    }

    @Override
    default Map<String, Object> toFields(final LogRequest request, final CallerInfo caller) {
        Context2 m = null;
        // getSnapshot may throw. Logging fields must still be produced, so the state and
        // elapsed-time fields fall back to null.
        try {
            m = getSnapshot();
        } catch (final Throwable t) {
            // ignore
        }
        return MapsKt.mapOf(new Pair[]{
                new Pair<>("__BDA090C039000C173C089CD6C1679FB2__", getId()),
                new Pair<>("__FCD3985C991F8EA54DA0A10B730F24D2__", getCredentials()),
                new Pair<>("__A569CDD24CF9B227E85C7F4CCC18CDFF__", getEntity()),
                new Pair<>("__68E073D313979711266595028AACE52C__", getPolicy()),
                new Pair<>("__6828C3FB5A83F1D218B8EFF0A894A918__", getTier()),
                new Pair<>("__99426F10B1FD045EB049182882079208__", getHost().getPrivilegeHolder()),
                new Pair<>("__8DF7F50F26DCD1878679B8AA546E78F9__", (m != null) ? m.getState() : null),
                new Pair<>("__3D27B4ABC6FF4F28FBA1B38FAB295146__", (m != null) ? Context2.elapsedTime(m) : null)
        });
    }

    default RichLogger getLogger() {
        return getHost().getLogger();
    }

    boolean handleEvent(Deployment agent, Object payload);

    @Override
    default boolean matches(final Object data) {
        // Matching routes the data through handleEvent as the APP deployment.
        return handleEvent(Deployment.APP, data);
    }

    default RenbezaFlow<? super M, ? super A> baseHandler() {
        // Throws if getSnapshot returns null. There is no fallback here, unlike toFields.
        return (RenbezaFlow<? super M, ? super A>) getSnapshot().getFlow();
    }

    void reset(Deployment agent);

    /**
     * The flow's current model, the same as getSnapshot.
     */
    default M getModel() {
        return getSnapshot();
    }

    /**
     * The public flow that wraps this task (the Pipeline of a config flow, the Processor of a
     * login flow): its model's flow, which the wrapper sets to itself when it is built.
     */
    default RenbezaFlow<?, ?> getItem() {
        return getSnapshot().getFlow();
    }

    /** getItem, under the name the login manager reads it. */
    default RenbezaFlow<?, ?> getContent() {
        return getItem();
    }

    /** The task's current model (state), as getSnapshot gives it. */
    default M getCurrentState() {
        return getSnapshot();
    }

    /** The task's current model, under the name the flow steps read it. */
    default M getContext() {
        return getSnapshot();
    }

    /** What the task does (its host's action, e.g. the payment type), as the trace lines name it. */
    default app.flow.PrivilegedFlow getOperation() {
        return getHost().getAction();
    }

    /** The deployment the task was started for, as getCredentials gives it. */
    default Deployment getSource() {
        return getCredentials();
    }

    /** The task's timeout (delay) for its current state, as getAmount gives it. */
    default Long getTimeout() {
        return getAmount(null);
    }

    /** The task's requirement level for a full or a short run, as getLevel gives it. */
    default app.flow.RequirementLevel describe(boolean full) {
        return getLevel(full);
    }

    /** The sub-task dispatching into this task (its current listener), null when detached. */
    default BraviLinProducer getDispatchContext() {
        return currentListener();
    }

    /**
     * The id under which the given deployment knows this task: an entity that came through a
     * connection (getUuid) knows it by the connection's UUID, every other one by getId.
     */
    default String getIdFor(Deployment deployment) {
        java.util.UUID uuid = getUuid();
        return deployment == getEntity() && uuid != null ? uuid.toString() : getId();
    }

}
