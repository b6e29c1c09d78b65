/*
 * Suspend step that checks a purchase event against the transaction's primary amount and returns
 * the next event. A negative amount fails with code 5102, and a currency that differs from the
 * primary amount's fails with 5100; both failures go through Transaction2.transactionError. The
 * same amount in the same currency yields an immediate confirmation. Any other amount in that
 * currency yields a request for confirmation with the local tier and the configured confirm
 * timeout.
 */
package transaction;

import app.callback.PaymentEvent;
import app.payment2.Tier;
import app.payment2.Tier;
import app.payment3.Money;
import io.renbeza.sdk.R;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$9", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class AmountMismatchCheck extends SuspendLambda implements Function3<Transaction2, PaymentEvent.Purchase, Continuation<? super Object>, Object> {
    public Transaction2 transactionState;

    public PaymentEvent.Purchase requestedAmount;

    public AmountMismatchCheck(Continuation<? super AmountMismatchCheck> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Transaction2 a, PaymentEvent.Purchase amt, Continuation<? super Object> b) {
        // Each call builds a fresh instance that holds its two arguments and then runs the body at
        // once, so invocations share no state; the body has no suspension points.
        AmountMismatchCheck check = new AmountMismatchCheck(b);
        check.transactionState = a;
        check.requestedAmount = amt;
        return check.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Transaction2 a = this.transactionState;
        PaymentEvent.Purchase cmd = this.requestedAmount;
        Pair<Integer, String> errorReason = null;
        // The sign is checked before the currency. For example, an amount of -5 reports "-5 < 0"
        // with code 5102 whatever the currencies are.
        if (cmd.amount < 0L) {
            errorReason = new Pair<>(5102, String.valueOf(cmd.amount) + " < 0");
        } else {
            Money primaryAmount = a.snapshot.primaryAmount;
            // A missing primary amount compares as a null currency, so it matches only an event
            // whose currency is also null.
            if (Intrinsics.areEqual(primaryAmount != null ? primaryAmount.currency : null, cmd.currency)) {
                Money primaryAmount2 = a.snapshot.primaryAmount;
                boolean a1 = primaryAmount2 != null && primaryAmount2.minorUnits == cmd.amount;
                if (a1) {
                    return new PaymentEvent.Confirmation("same amount", true);
                }
                // The third amount shown in the request is the first element of what createRequest
                // builds from the primary and tertiary amounts, or null when there is no primary
                // amount.
                Money b2 = primaryAmount2 != null ? (Money) primaryAmount2.createRequest(a.snapshot.tertiaryAmount).getFirst()
                    : null;
                PaymentEvent.Amounts amounts = new PaymentEvent.Amounts(a.snapshot.primaryAmount, a.snapshot.tertiaryAmount, b2, null, 8);
                // Same currency but a different amount: ask for confirmation
                return new Event.Request(
                    Reflection.getOrCreateKotlinClass(PaymentEvent.Confirmation.class),
                    R.string.txn__confirm_amount,
                    Tier.LOCAL,
                    a.context.timeouts.confirmTimeout,
                    null,
                    amounts,
                    16
                );
            } else {
                Money primaryAmount3 = a.snapshot.primaryAmount;
                Object currency = primaryAmount3 != null ? primaryAmount3.currency : null;
                errorReason = new Pair<>(5100, currency + " != " + cmd.currency);
            }
        }
        // This is reached only with errorReason set, because the same-currency branch always
        // returns before this point.
        Event.Fault failedTransaction = Transaction2.transactionError(
            a,
            0,
            errorReason.getFirst(),
            null,
            errorReason.getSecond(),
            null,
            null,
            0,
            117
        );
        return failedTransaction;
    }
}
