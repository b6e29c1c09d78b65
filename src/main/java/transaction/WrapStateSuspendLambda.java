/*
 * Suspend handler for a CardData event. It ignores the current transaction and wraps the card data
 * in an Event.Complete, passing null as the second argument and 2 as the last.
 */
package transaction;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$67", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class WrapStateSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Holds the CardData event, not a transaction. invoke sets it on a fresh instance for each
    // call, before invokeSuspend reads it.
    public Event.CardData state;

    public WrapStateSuspendLambda(Continuation<? super WrapStateSuspendLambda> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Transaction2 txn = (Transaction2) obj;
        Event.CardData result = (Event.CardData) obj2;
        Continuation continuation = (Continuation) obj3;
        WrapStateSuspendLambda wrapStateSuspendLambda = new WrapStateSuspendLambda(continuation);
        wrapStateSuspendLambda.state = result;
        return wrapStateSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resumption result. The body then returns at once without suspending.
        ResultKt.throwOnFailure(obj);
        Event.CardData result = this.state;
        return new Event.Complete(result, null, 2);
    }
}
