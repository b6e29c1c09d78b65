package app.flow2;

import java.util.Map;

import app.common2.Named;
import app.context.SessionHost;
import app.flow.FlowContext;
import app.flow.Flow;
import app.flow.RenbezaFlow;
import app.log.CallerInfo;
import app.log.FieldMapper;
import app.log.LogRequest;
import app.metrics.MetricRegistry;
import app.sam.SizeProvider;
import app.sam.TokenHandle;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public interface Context2 extends TaskHolder, FlowContext, SizeProvider, MetricRegistry, FieldMapper, Named {

    TaskBase<?, ?> getHost();

    /** The flow the context runs in (getHost), under the name the payment context answers it by. */
    default TaskBase<?, ?> getEnvironment() {
        return getHost();
    }

    long startTime();

    /**
     * Milliseconds from startTime to time. For example, start 1000 and time 1750 give 750. The
     * result is negative if time is before the start.
     */
    default long elapsedSince(final long time) {
        return time - this.startTime();
    }

    /**
     * startTime must use the System.currentTimeMillis clock, or this value is meaningless.
     */
    static long elapsedTime(final Context2 context) {
        return context.elapsedSince(System.currentTimeMillis());
    }

    boolean getActive();

    /** The one-line summary a log line gives a context: its own description (toString). */
    static String summaryOf(final Context2 context) {
        return String.valueOf(context);
    }

    @Override
    default String getName() {
        return getTask().getName();
    }

    TokenHandle getTimer();

    /**
     * The token handle of the flow, the same as getTimer.
     */
    default TokenHandle getToken() {
        return getTimer();
    }

    /**
     * The result step the context has reached, the same as getStep.
     */
    default app.flow.FlowResult getResult() {
        return getStep();
    }

    /**
     * The task the context belongs to, the same as getTask.
     */
    default Task2<?, ?> getEntity() {
        return getTask();
    }

    SessionHost getSession();

    Context2 applyAction(final Flow key);

    Context2 copy();

    /** The successor context (copy), under the name the payment context builds and logs it by. */
    default Context2 logRequest() {
        return copy();
    }

    /** The shared counter (getDepth), under the name the payment context reads its own by. */
    default int getAttempts() {
        return getDepth();
    }

    int getDepth();

    FlowContext getFlowContext();

    /**
     * Whether the model's current step awaits an input of the given type (or a subtype of it), as
     * isAvailableFor tells without consuming the pending input.
     */
    default boolean isAwaiting(kotlin.reflect.KClass<?> type) {
        return isAvailableFor((kotlin.reflect.KClass) type);
    }

    /** isAwaiting, as the POS dispatcher asks it before handing credentials over. */
    default boolean accepts(kotlin.reflect.KClass<?> type) {
        return isAwaiting(type);
    }

    /** isAwaiting, as the flow's own steps ask it. */
    default boolean supports(kotlin.reflect.KClass<?> type) {
        return isAwaiting(type);
    }

    @Override
    default Map<String, Object> toFields(final LogRequest request, final CallerInfo caller) {
        // There is no fallback here. A null getFlow throws instead of producing fields.
        final RenbezaFlow<?, ?> flow = getFlow();
        return MapsKt.mapOf(new Pair[]{
                new Pair<>("__BDA090C039000C173C089CD6C1679FB2__", flow.getId()),
                new Pair<>("__A569CDD24CF9B227E85C7F4CCC18CDFF__", flow.getCredentials()),
                new Pair<>("__FCD3985C991F8EA54DA0A10B730F24D2__", flow.getEntity()),
                new Pair<>("__68E073D313979711266595028AACE52C__", flow.getPolicy()),
                new Pair<>("__6828C3FB5A83F1D218B8EFF0A894A918__", flow.getTier()),
                new Pair<>("__99426F10B1FD045EB049182882079208__", flow.getHost().getPrivilegeHolder()),
                new Pair<>("__8DF7F50F26DCD1878679B8AA546E78F9__", getState()),
                new Pair<>("__3D27B4ABC6FF4F28FBA1B38FAB295146__", Context2.elapsedTime(this))
        });
    }

    /**
     * The model's version as the store's subscribers compare it (BraviLinProducer skips a model
     * whose version it has seen): the model's hash, so models with equal content share a version.
     */
    default int getVersion() {
        return hashCode();
    }

    /**
     * The model a reduce stores once the state turned final (ReduceFunction): the successor copy,
     * which keeps the state and sends its metrics nowhere.
     */
    default Context2 toFinal() {
        return copy();
    }

    /**
     * A model that has attested must hold its device token (ReduceFunction): the flag its token
     * event sets (LoginFlow.isFinished is LoginMachine's, set only where LoginEvent.Started hands
     * the token on). Active alone does not: a flow turns active before its attesting step asks for
     * the token.
     */
    default boolean needsToken() {
        return isFinished();
    }

    /**
     * After a flow was failed from outside (ManagedEntity.handleEvent), hands the model to the
     * session's SAM scheduler, as a reduce to a final state does (ReduceFunction).
     */
    default void refresh() {
        getHost().getTimer().getScheduler().track(this);
    }
}
