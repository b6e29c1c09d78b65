/*
 * Runs when the flow receives Start and either picks the first event to go on with or builds a
 * transaction error. If the config is present but not enabled, the flow goes on: it first
 * dispatches Prepare and Capture as the snapshot's mode bits ask. It then asks for an amount, or
 * charges the amount it already holds.
 */
package transaction;

import app.callback.PaymentEvent;
import app.payment2.Tier;
import app.payment3.Money;
import io.renbeza.sdk.R;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;

@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$4", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class BuildFlowStep extends SuspendLambda implements Function3<Transaction2, Event.Start, Continuation<Object>, Object> {
    public Transaction2 L$0;

    public BuildFlowStep(Continuation<? super BuildFlowStep> $completion) {
        super(3, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Transaction2 transaction2, Event.Start start, Continuation<Object> continuation) {
        // Each call builds a fresh instance that holds the transaction, and the body runs at once
        // because it never suspends.
        BuildFlowStep buildFlowStep = new BuildFlowStep(continuation);
        buildFlowStep.L$0 = transaction2;
        return buildFlowStep.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        Transaction2 transaction2 = this.L$0;
        app.payment3.Transaction2 config = transaction2.config;
        Object next;
        if (config != null && !config.isEnabled()) {
            int mode = transaction2.snapshot.mode;
            if (mode != 0 && (mode & 4) == 4) {
                transaction2.dispatch(Event.Prepare.INSTANCE, null);
            }
            // The mode is read again after the Prepare dispatch, so the Capture check sees the
            // snapshot as it is at that point.
            int currentMode = transaction2.snapshot.mode;
            if (currentMode != 0 && (currentMode & 0x20) == 32) {
                transaction2.dispatch(Event.Capture.INSTANCE, null);
            }
            Money money = transaction2.snapshot.primaryAmount;
            if (money == null) {
                // Mask 48 sets bits 0x10 and 0x20, so the request keeps neither the callback nor
                // the extra.
                next = new Event.Request(Reflection.getOrCreateKotlinClass(PaymentEvent.Charge.class), R.string.txn__enter_amount, Tier.LOCAL,
                        transaction2.context.timeouts.input, null, null, 48);
            } else {
                next = new PaymentEvent.Charge(money);
            }
        } else {
            app.payment3.Transaction2 terminal = transaction2.config;
            // Example: with no config the code is 5320, and a config that is enabled gives 5322.
            int code = terminal != null && terminal.isEnabled() ? 5322 : 5320;
            next = Transaction2.transactionError$default(transaction2, 12501, new Integer(code), null, "no terminal", null, null, 0, 116);
        }
        return next;
    }
}
