/*
 * Runs after the config has loaded. It asks the holder's stateHolder to build a transaction for
 * the session and maps the outcome to the next event. If buildConfig returns null, the result is
 * an error event from the session's config error builder with detailed code 5321. Otherwise the
 * step emits a RefundEvent for the transaction through FlowSupport and then returns a PaymentEvent
 * for the same transaction. invoke keeps only the Session; the ConfigLoadedEvent is cast but not
 * stored.
 */
package config.flow;

import app.error.AppErrorBuilder;
import app.payment3.Transaction2;
import util.FlowSupport;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$33", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class BuildFlowStep33 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Session state;

    public BuildFlowStep33(kotlin.coroutines.Continuation<? super BuildFlowStep33> completion) {
        super(3, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object stateArg, Object eventArg, Object completionArg) {
        Session session = (Session) stateArg;
        SessionEvent.ConfigLoadedEvent configLoadedEvent = (SessionEvent.ConfigLoadedEvent) eventArg;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completionArg;
        BuildFlowStep33 buildFlowStep33 = new BuildFlowStep33(continuation);
        buildFlowStep33.state = session;
        return buildFlowStep33.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Session session = state;
        Transaction2 transaction = session.holder.stateHolder.buildConfig(session);
        SessionEvent event;
        // A null transaction is the only case that leads to the error event.
        if (transaction == null) {
            AppErrorBuilder builder = session.createConfigBuilder();
            builder.setDetailedCode(new Integer(5321), false);
            event = ConfigFlowKt.toErrorEvent(builder);
        } else {
            // emit is called before the PaymentEvent is returned, so the RefundEvent is handed
            // over first.
            FlowSupport.emit(session, new SessionEvent.RefundEvent(transaction));
            event = new SessionEvent.PaymentEvent(transaction);
        }
        return event;
    }
}
