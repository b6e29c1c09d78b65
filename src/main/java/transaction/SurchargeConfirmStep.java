/*
 * Coroutine step that handles a refund amount on the surcharge path: a negative amount becomes a
 * transaction error, a non-local operator gets an automatic cancellation event, and a local
 * operator gets a confirm-amount request. Each invoke call builds a new instance, stores the
 * transaction and the refund event on it, and runs invokeSuspend at once, which never suspends.
 */
package transaction;

import app.payment2.Tier;
import app.payment3.Money;
import app.payment3.OperatorImpl;
import app.callback.PaymentEvent;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$12", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class SurchargeConfirmStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Transaction2 transaction;
    public PaymentEvent.Refund amountState;

    public SurchargeConfirmStep(kotlin.coroutines.Continuation<? super SurchargeConfirmStep> continuation) {
        super(3, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SurchargeConfirmStep surchargeConfirmStep = new SurchargeConfirmStep((kotlin.coroutines.Continuation) obj3);
        surchargeConfirmStep.transaction = (Transaction2) obj;
        surchargeConfirmStep.amountState = (PaymentEvent.Refund) obj2;
        return surchargeConfirmStep.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Boolean bool;
        OperatorImpl operator;
        kotlin.ResultKt.throwOnFailure(obj);
        Transaction2 transactionContext = this.transaction;
        PaymentEvent.Refund refund = this.amountState;
        app.payment3.Transaction2 config = transactionContext.config;
        if (config != null && (operator = config.record.operatorDetails) != null) {
            bool = operator.local;
        } else {
            bool = null;
        }
        // The sign check comes first, so a negative amount such as -5 gives error 5102 with the
        // message "-5 < 0" even when the operator is not local.
        if (refund.amount < 0L) {
            return Transaction2.transactionError$default(transactionContext, 0, new Integer(5102), null,
                    refund.amount + " < 0", null, null, 0, 117);
        }
        // A missing config, missing operator details or a null or false local flag all lead to the
        // auto-confirm cancellation.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(bool, Boolean.TRUE)) {
            return new PaymentEvent.Cancellation("surcharge auto confirm", true);
        }
        TransactionFlow2 snapshot = transactionContext.snapshot;
        Money tertiaryAmount = snapshot.tertiaryAmount;
        // With no tertiary amount, the difference shown to the user is null; otherwise it is the
        // tertiary amount minus the secondary amount, computed by Money.minus.
        Money difference = tertiaryAmount != null ? tertiaryAmount.minus(snapshot.secondaryAmount) : null;
        // The request expects a Cancellation event back within the confirm timeout, on the LOCAL
        // tier. It carries the difference, the tertiary amount and the secondary amount for
        // display.
        return new Event.Request(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(
                PaymentEvent.Cancellation.class), io.renbeza.sdk.R.string.txn__confirm_amount, Tier.LOCAL,
                transactionContext.context.timeouts.confirmTimeout, null, new PaymentEvent.Amounts(
                difference,
                snapshot.tertiaryAmount, null,
                snapshot.secondaryAmount, 4),
                16);
    }
}
