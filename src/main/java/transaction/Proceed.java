/*
 * Reduces a Confirmation into a transaction that moves on to SDK processing. The session record is
 * copied with the snapshot's tertiary amount placed in it. createStepResult turns PROCESSING_SDK
 * and that copy into a status and a pending snapshot, and both are written into a copy of the
 * snapshot. The confirmation itself is not read.
 */
package transaction;

import app.callback.PaymentEvent;
import app.callback.PaymentState;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class Proceed extends Lambda<transaction.Transaction2> implements Function2<Transaction2, PaymentEvent.Confirmation, Transaction2> {
    public static final Proceed instance = new Proceed();

    public Proceed() {
        super(2);
    }

    @Override
    public final Transaction2 invoke(Transaction2 ctx, PaymentEvent.Confirmation confirmation) {
        DeviceRecord deviceRecord = ctx.session;
        // A missing session stays null and is passed on as null.
        DeviceRecord copy = deviceRecord != null
                ? DeviceRecord.copy(deviceRecord, null, null, null, null, null, null, null, null, null, null, null, null, null, ctx.snapshot.tertiaryAmount, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, 536854527) : null;
        Pair<PaymentState.Status, PaymentState.Snapshot.Pending> pair = TransactionFlowKt.createStepResult(ctx, PaymentState.Status.PROCESSING_SDK, copy);
        PaymentState.Status status = pair.getFirst();
        PaymentState.Snapshot.Pending pending = pair.getSecond();
        // The session stored here is the same copy given to createStepResult, so the step result
        // and the stored session agree.
        return Transaction2.copyWith(ctx,
                TransactionFlow2.copy(ctx.snapshot, status, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, null, null, null, null, null, null,
                        pending, false, null, null, 65011709), copy, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0, null,
                null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -19, 3);
    }
}
