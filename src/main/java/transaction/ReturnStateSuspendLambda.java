/*
 * Suspend handler for a RetryWithState event. It ignores the event and returns
 * TransactionFlowKt.checkActivityState for the current transaction.
 */
package transaction;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$49", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class ReturnStateSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // invoke sets this field on a fresh instance for each call, so concurrent calls never share
    // it.
    public Transaction2 state;

    public ReturnStateSuspendLambda(Continuation<? super ReturnStateSuspendLambda> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Transaction2 txn = (Transaction2) obj;
        Event.RetryWithState input = (Event.RetryWithState) obj2;
        Continuation continuation = (Continuation) obj3;
        ReturnStateSuspendLambda returnStateSuspendLambda = new ReturnStateSuspendLambda(continuation);
        returnStateSuspendLambda.state = txn;
        return returnStateSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resumption result. The body never suspends, so it runs once, started
        // with Unit by invoke.
        ResultKt.throwOnFailure(obj);
        return TransactionFlowKt.checkActivityState(this.state);
    }
}
