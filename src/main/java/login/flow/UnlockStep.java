/*
 * Handles a Message2 event by trying to unlock the session with the message as token. A null
 * message skips the unlock and ends with Finished. If LoginManager.unlock still reports LOCKED,
 * the flow fails. Otherwise the unlock is logged as a flag; when the session lock has a holder,
 * the lock is acquired for the merchant and the flow goes on with Retry, and when it has none the
 * flow finishes.
 */
package login.flow;

import payment.flow.Problem;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import app.payment2.MerchantAccount;
import id.TerminalState;

@DebugMetadata(c = "com.example.sdk.internal.login.LoginFlowKt$buildFlow$14", f = "LoginFlow.kt", l = {}, m = "invokeSuspend")
public final class UnlockStep extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public LoginFlow state;
    public Problem.Message2 request;

    public UnlockStep(Continuation<? super UnlockStep> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        LoginFlow loginFlow = (LoginFlow) p1;
        Problem.Message2 message = (Problem.Message2) p2;
        Continuation continuation = (Continuation) p3;
        UnlockStep unlockStep = new UnlockStep(continuation);
        unlockStep.state = loginFlow;
        unlockStep.request = message;
        return unlockStep.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        LoginFlow $this$handler = this.state;
        String message = this.request.message;
        if (message != null) {
            LoginManager login = $this$handler.session.getAuthState();
            MerchantAccount account = $this$handler.config.merchant;
            // unlock tries the token only when the session is locked, and it returns the host's
            // state either way. Only a LOCKED result counts as failure, so a session that was
            // already unlocked passes.
            if (login.unlock(message) == TerminalState.LOCKED) {
                return LoginFlow.failure$default($this$handler, 10200, 4501, null, "cannot unlock", null, null, 52);
            }
            $this$handler.logFlag("lgn_unlocked", Boolean.TRUE);
            // Without a lock holder there is nothing to acquire, and control falls through to
            // Finished.
            if ($this$handler.session.getSessionLock().getHolder() != null) {
                $this$handler.session.getSessionLock().acquire(true, $this$handler.config.merchant);
                return LoginEvent.Retry.INSTANCE;
            }
        }
        return LoginEvent.Finished.INSTANCE;
    }
}
