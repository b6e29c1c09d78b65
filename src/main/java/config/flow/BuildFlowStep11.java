/*
 * Turns a Session and a ConfigEvent into a ProcessingEvent that describes the next wait: the
 * Navigation outcome class, the cfg__enter_store string resource, the flow's tier, the session's
 * initial delay and the event's terminal data. Each invoke call builds a fresh instance and stores
 * both arguments in its fields. It then runs invokeSuspend at once with Unit, so the fields are
 * set before invokeSuspend reads them, and nothing suspends.
 */
package config.flow;

import app.connect.ReadOnlyList;
import app.flow.FlowResult;
import app.payment2.Tier;
import app.payment3.TerminalInfo;

import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$11", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class BuildFlowStep11 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Session state;
    public SessionEvent.ConfigEvent request;

    public BuildFlowStep11(kotlin.coroutines.Continuation<? super BuildFlowStep11> completion) {
        super(3, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object stateArg, Object eventArg, Object completionArg) {
        Session session = (Session) stateArg;
        SessionEvent.ConfigEvent configEvent = (SessionEvent.ConfigEvent) eventArg;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completionArg;
        BuildFlowStep11 buildFlowStep11 = new BuildFlowStep11(continuation);
        buildFlowStep11.state = session;
        buildFlowStep11.request = configEvent;
        return buildFlowStep11.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Session session = this.state;
        SessionEvent.ConfigEvent action = this.request;
        kotlin.reflect.KClass kind = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(transaction2.Outcome.Navigation.class);
        int cfg__enter_store = io.renbeza.sdk.R.string.cfg__enter_store;
        Tier tier = session.getFlow().getTier();
        // With ConfigFlow.RetryDelays, initialDelay is 2 minutes, that is 120000 ms. It is boxed
        // because the event takes a Long.
        long initialDelay = session.holder.timeouts.initialDelay;
        Long delay = new Long(initialDelay);
        TerminalInfo config = action.terminal;
        List tags = action.terminals;
        List terminals = action.others;
        ReadOnlyList.Range origin = session.origin;
        // shared is true only when the session has an origin range that is not exclusive. A null
        // origin gives false.
        Boolean shared = origin != null && !origin.exclusive;
        kotlin.Pair terminalsAndShared = new kotlin.Pair<>(terminals, shared);
        // By event field the result is Triple(terminal, terminals, Pair(others, shared)). The
        // event's terminals list fills the middle slot, and its others list goes into the pair.
        kotlin.Triple content = new kotlin.Triple<>(config, tags, terminalsAndShared);
        return new SessionEvent.ProcessingEvent(kind, cfg__enter_store, tier, delay, content);
    }
}
