/*
 * Predicate over a transaction, an options event and a mode. It returns true only when the
 * transaction is online capable, has a nonzero surcharge, has no timer, has a parent, and its
 * snapshot holds neither a tertiary nor a secondary amount. The event and the mode are not read.
 */
package transaction;

import transaction.Event.Options;
import app.flow2.Mode;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import app.parser.ResponseMappers;

public final class AttemptCheck extends Lambda implements Function3 {

    public static final AttemptCheck instance = new AttemptCheck();

    public AttemptCheck() {
        super(3);
    }

    @Override
    public final Object invoke(Object context, Object eventx, Object event) {
        Transaction2 txn = (Transaction2) context;
        Options eventtt = (Options) eventx;
        Mode inputEvent = (Mode) event;

        boolean checkPriorityTenCodes = false;

        TransactionFlow2 snapshot;
        if (ResponseMappers.isOnlineCapable(txn) && txn.snapshot.surcharge != 0L &&
                !txn.hasTimer() && txn.parent != null &&
                (snapshot = txn.snapshot).tertiaryAmount == null &&
                snapshot.secondaryAmount == null) {

            checkPriorityTenCodes = true;
        }
        return checkPriorityTenCodes;
    }
}
