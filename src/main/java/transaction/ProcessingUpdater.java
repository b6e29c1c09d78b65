/*
 * Moves a transaction into SDK processing on a cancellation event. It logs the secondary amount
 * and the operator's local flag, then copies the current device record with the snapshot's
 * tertiary amount and the secondary amount's minor units. createStepResult then supplies the
 * status and pending step, which are written into a copied snapshot, and the returned transaction
 * carries the new snapshot and record.
 */
package transaction;

import app.callback.PaymentEvent;
import app.callback.PaymentState;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import log.LogMessage;
import app.log.RichLogger;
import app.payment3.OperatorImpl;
import app.payment3.Money;
import trace.LogEntry;

public final class ProcessingUpdater extends Lambda implements Function2 {
    public static final ProcessingUpdater instance = new ProcessingUpdater();

    public ProcessingUpdater() {
        super(2);
    }


    @Override
    public final Object invoke(Object context, Object event) {

        Transaction2 txn = (Transaction2) context;
        DeviceRecord session = null;
        PaymentEvent.Cancellation input = (PaymentEvent.Cancellation) event;
        Boolean local;
        OperatorImpl x;
        app.payment3.Transaction2 conf = txn.config;
        // local stays null when there is no config or the record has no operator kind, and it is
        // logged as null.
        if (conf != null && (x = conf.record.kind) != null) {
            local = x.local;
        } else {
            local = null;
        }

        RichLogger logger = txn.logSink;
        // The argument array and message are built only when the sink exists and level 4 is
        // enabled.
        if (logger != null && logger.isLoggable(4)) {
            Object[] args = new Object[]{txn.snapshot.secondaryAmount, local};
            String msg = "__BB2E8F5103D2DC218953A31BA9BF04C35B70FE286AA7456E6A0365CE84810E8DB4C773DC599AF4426EA2B02F79E8DC31__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s";
            LogEntry loggerMsg = logger.buildMessage(args, msg);

            // LogMessage entries go to logRecord and any other non-null entry goes to logValue; a
            // null entry is not logged.
            if (loggerMsg instanceof LogMessage) {
                logger.logRecord(4, loggerMsg, logger.getPrefix());
            } else if (loggerMsg != null) {
                logger.logValue(4, loggerMsg, logger.getPrefix());
            }
        }
        DeviceRecord current = txn.session;
        // Without a current device record, session stays null and createStepResult receives null.
        if (current != null) {
            TransactionFlow2 snapshot = txn.snapshot;
            Money m3 = snapshot.tertiaryAmount;
            Money m2 = snapshot.secondaryAmount;
            // A null secondary amount passes null rather than zero minor units.
            session = DeviceRecord.copy$default(current, null, null, null, null, null, null, null, null, null, null, null, null, null, m3,
                    m2 != null ? Long.valueOf(m2.minorUnits) : null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, 536821759);
        }
        Pair action = TransactionFlowKt.createStepResult(txn, PaymentState.Status.PROCESSING_SDK, session);
        PaymentState.Status state = (PaymentState.Status) action.getFirst();
        PaymentState.Snapshot.Pending step = (PaymentState.Snapshot.Pending) action.getSecond();
        return Transaction2.copyWith$default(txn,
                TransactionFlow2.copy$default(txn.snapshot, state, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, null, null, null, null, null, null,
                step, false, null, null, 65011709), session, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0, null,
                null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -19, 3);
    }
}
