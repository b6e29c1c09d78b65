/*
 * Handles a Started event by making sure the session lock is held for the configured merchant
 * before login goes on with Retry. When the lock already has a holder, it is simply acquired.
 * Otherwise an app id is fetched from the operations and bound to the lock. A null id fails the
 * flow, while a non-null one leads to acquiring the lock and having the scheduler open and then
 * close a session.
 */
package login.flow;

import app.context.SessionLock;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import app.sam.SamSessionApi;

@DebugMetadata(c = "com.example.sdk.internal.login.LoginFlowKt$buildFlow$18", f = "LoginFlow.kt", l = {}, m = "invokeSuspend")
public final class SessionStartStep extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public LoginFlow state;

    public SessionStartStep(Continuation<? super SessionStartStep> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        LoginFlow loginFlow = (LoginFlow) p1;
        LoginEvent.Started started = (LoginEvent.Started) p2;
        Continuation continuation = (Continuation) p3;
        SessionStartStep sessionStartStep = new SessionStartStep(continuation);
        sessionStartStep.state = loginFlow;
        return sessionStartStep.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LoginFlow $this$handler = this.state;
        SessionLock auth = $this$handler.session.getSessionLock();
        if (auth.getHolder() != null) {
            auth.acquire(true, $this$handler.config.merchant);
        } else {
            String appId = $this$handler.config.operations.getToken($this$handler);
            // The id is bound before the null check, so a null id is bound too before the failure
            // is returned.
            auth.bind(appId);
            if (appId == null) {
                // On this path the lock is not acquired and the scheduler is not called.
                return LoginFlow.failure$default($this$handler, 0, 4540, null, "no app id", null, null, 53);
            }
            auth.acquire(true, $this$handler.config.merchant);
            SamSessionApi scheduler = $this$handler.session.getScheduler();
            scheduler.onSessionOpened(null);
            scheduler.closeSession($this$handler.config.tag);
        }
        // Both acquire paths lead to Retry, the event that CompletionStep handles to load the
        // session.
        return LoginEvent.Retry.INSTANCE;
    }
}
