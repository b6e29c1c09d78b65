/*
 * Turns a loyalty confirmation event into the transaction's next event. A confirmed change moves
 * to an Amount event when the transaction has the secondary flag and a summary, and otherwise to a
 * Complete event. A declined one ends the transaction through abortedResult with code 5510. No
 * step suspends, so the result returns straight from invoke.
 */
package transaction;

import app.callback.PaymentEvent;
import app.parser.ResponseMappers;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$15", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class LoyaltyConfirmFlow extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Transaction2 transaction;
    public PaymentEvent.Confirmation action;

    public LoyaltyConfirmFlow(kotlin.coroutines.Continuation<? super LoyaltyConfirmFlow> completion) {
        super(3, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        Transaction2 transaction = (Transaction2) o1;
        PaymentEvent.Confirmation action = (PaymentEvent.Confirmation) o2;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) o3;
        // A fresh instance per call keeps one invocation's transaction and action apart from any
        // other's.
        LoyaltyConfirmFlow loyaltyConfirmFlow = new LoyaltyConfirmFlow(completion);
        loyaltyConfirmFlow.transaction = transaction;
        loyaltyConfirmFlow.action = action;
        return loyaltyConfirmFlow.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Transaction2 transaction = this.transaction;
        PaymentEvent.Confirmation it = this.action;
        Object next;
        if (it.confirmed) {
            // The Amount event carries the amount from getCurrentOrBase, under the same two
            // conditions CanStartPredicate tests first.
            next = ResponseMappers.hasSecondaryFlag(transaction) && transaction.summary != null ? new Event.Amount(ResponseMappers.getCurrentOrBase(transaction)) : new Event.Complete(null, null, 3);
        } else {
            String message = it.message;
            // The event's own message is passed on when present, and the fixed text is used only
            // when it is null.
            next = transaction.abortedResult(5510, null, message == null ? "changed loyalty amount not confirmed" : message);
        }
        return next;
    }
}
