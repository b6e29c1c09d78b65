package transaction;

import app.payment2.Tier;
import model.Money;
import app.payment3.OperatorImpl;
import model.TerminalConfig;
import app.callback.PaymentEvent;

/**
 * Flow step for a surcharged amount. It rejects a negative amount, cancels unless the operator is
 * local, and otherwise asks the user to confirm.
 */
@zg.DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$12", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class SurchargeConfirmStep extends zg.SuspendLambda implements dh.Function3 {
    public TransactionContext transaction;
    public PaymentEvent.Refund amountState;

    public SurchargeConfirmStep(xg.Continuation<? super SurchargeConfirmStep> continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call builds a fresh instance, so per-call fields are never shared.
        SurchargeConfirmStep surchargeConfirmStep = new SurchargeConfirmStep((xg.Continuation) obj3);
        surchargeConfirmStep.transaction = (TransactionContext) obj;
        surchargeConfirmStep.amountState = (PaymentEvent.Refund) obj2;
        return surchargeConfirmStep.invokeSuspend(tg.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Boolean bool;
        OperatorImpl operator;
        di.ResultKt.throwOnFailure(obj);
        TransactionContext transactionContext = this.transaction;
        PaymentEvent.Refund refund = this.amountState;
        TerminalConfig config = transactionContext.config;
        if (config != null && (operator = config.terminal.operator) != null) {
            bool = operator.local;
        } else {
            bool = null;
        }
        // A negative amount fails before the operator is checked.
        if (refund.amount < 0L) {
            return TransactionContext.transactionError$default(transactionContext, 0, new Integer(5102), null,
                    transactionContext.snapshot.tertiaryAmount + " < 0", null, null, 0, 117);
        }
        // A null config, a null operator, or a local flag that is not true all take the
        // cancellation path.
        if (!eh.Intrinsics.areEqual(bool, Boolean.TRUE)) {
            return new PaymentEvent.Cancellation("surcharge auto confirm", true);
        }
        TransactionSnapshot snapshot = transactionContext.snapshot;
        Money tertiaryAmount = snapshot.tertiaryAmount;
        // The difference is tertiary minus secondary, so 105 and 100 give 5. It is null when there
        // is no tertiary amount.
        Money difference = tertiaryAmount != null ? tertiaryAmount.minus(snapshot.secondaryAmount) : null;
        return new Event.FlowRequest(eh.Reflection.getOrCreateKotlinClass(
                PaymentEvent.Cancellation.class), io.renbeza.sdk.R.string.txn__confirm_amount, Tier.LOCAL,
                transactionContext.context.timeouts.confirmTimeout, null, new PaymentEvent.Amounts(
                difference,
                snapshot.tertiaryAmount, null,
                snapshot.secondaryAmount, 4),
                16);
    }
}
