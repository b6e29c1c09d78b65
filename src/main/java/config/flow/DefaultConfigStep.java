/*
 * Suspendable flow step that answers an AccountEvent with a ConnectEvent holding null, ignoring
 * both the session and the event. invoke builds a new step bound to the given continuation and
 * runs it straight away. invokeSuspend never suspends.
 */
package config.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$6", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class DefaultConfigStep
extends SuspendLambda
implements Function3<Object, Object, Object, Object> {
    public DefaultConfigStep(Continuation<? super DefaultConfigStep> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        Session session = (Session) o1;
        SessionEvent.AccountEvent accountEvent = (SessionEvent.AccountEvent) o2;
        Continuation continuation = (Continuation) o3;
        return new DefaultConfigStep(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in as the result is rethrown before the event is made.
        kotlin.ResultKt.throwOnFailure(result);
        return new SessionEvent.ConnectEvent(null);
    }
}
