/*
 * Suspend step that handles an amount event for a transaction. With no secondary amount in the
 * snapshot, it completes, unless the event's currency differs from the summary currency, in which
 * case it returns a transaction error with code 5100. With a secondary amount, it adds the event
 * amount to it, logs both parts and the sum at level 4, and emits a refund event carrying the
 * total. invoke builds a fresh step for every call and runs it at once, so no state carries over
 * between calls.
 */
package transaction;

import app.callback.PaymentEvent;
import transaction.Event.Amount;
import transaction.Event.Complete;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import log.LogMessage;
import app.log.RichLogger;
import app.payment3.Amount2;
import app.payment3.Money;
import trace.LogEntry;

import java.util.Currency;

@DebugMetadata(
        c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$82",
        f = "TransactionFlow.kt",
        l = {}, m = "invokeSuspend"
)
public final class ProcessMoneyStep extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Transaction2 context;

    public Amount input;

    public ProcessMoneyStep(Continuation<? super ProcessMoneyStep> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object txn, Object inputEvent, Object continuation) {
        ProcessMoneyStep step = new ProcessMoneyStep((Continuation) continuation);
        step.context = (Transaction2) txn;
        step.input = (Amount) inputEvent;
        return step.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object res) {
        // A failed resumption result is rethrown before any state is read.
        ResultKt.throwOnFailure(res);
        Transaction2 moenyVal = this.context;
        Amount money = this.input;
        Money secondary = moenyVal.snapshot.secondaryAmount;
        Amount2 summary = moenyVal.summary;
        Object next;
        if (secondary == null) {
            if (!Intrinsics.areEqual(money.amount.currency, summary.currency)) {
                Integer code = new Integer(5100);
                Currency expected = summary.currency;
                Currency actual = money.amount.currency;
                // The message puts the expected currency before the actual one; for example, a EUR
                // summary and a USD event give EUR != USD.
                next = Transaction2.transactionError$default(moenyVal, 0, code, null, expected + " != " + actual, null, null, 0, 117);
            } else {
                next = new Complete(null, null, 3);
            }
        } else {
            Money amount = money.amount;
            // The event amount's currency is checked against the secondary amount before the two
            // are added.
            amount.checkSameCurrency(secondary);
            // For example, a secondary amount of 3.00 and an event amount of 2.00 give a refund of
            // 5.00.
            Money sum = amount.plus(secondary.getAmount());
            RichLogger logger = moenyVal.trace;
            if (logger != null && logger.isLoggable(4)) {
                Object[] args = new Object[]{secondary, money.amount, sum};
                String msg = "__BB2E8F5103D2DC218953A31BA9BF04C376A44877F24F5E0542182FFCB183F4D0__%s__4148F962F3190D859BCCADD053FB1050__%s__1C004D06630578E7349964CCCCDCFDBA__%s";
                LogEntry entry = logger.buildMessage(args, msg);
                if (entry instanceof LogMessage) {
                    logger.logRecord(4, entry, logger.getPrefix());
                } else if (entry != null) {
                    logger.logValue(4, entry, logger.getPrefix());
                }
            }

            next = new PaymentEvent.Refund(sum);
        }

        return next;
    }
}
