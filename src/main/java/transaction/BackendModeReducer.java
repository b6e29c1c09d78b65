/*
 * Reduces a card-data event on a transaction into backend processing. It resolves the status and
 * pending snapshot for PROCESSING_BACKEND and records a progress code from the card's error. It
 * then returns a transaction copy whose snapshot copy carries that status and pending value. One
 * shared INSTANCE serves every call.
 */
package transaction;

import app.callback.PaymentState.Snapshot;
import app.callback.PaymentState.Status;
import app.error.AppError;
import transaction.Event.CardData;

public final class BackendModeReducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final BackendModeReducer INSTANCE = new BackendModeReducer();

    public BackendModeReducer() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Transaction2 transaction = (Transaction2) obj;
        CardData card = (CardData) obj2;
        // The pair must hold a Status first and a Snapshot.Pending second; the casts below fail on
        // any other shape.
        kotlin.Pair resolveAction = TransactionFlowKt.resolveAction(transaction, Status.PROCESSING_BACKEND);
        Status status = (Status) resolveAction.getFirst();
        Snapshot.Pending pending = (Snapshot.Pending) resolveAction.getSecond();
        AppError appError = card.error;
        // no error: 0, error code 600: 3, any other error: 1
        TransactionFlowKt.updateProgress(transaction, appError == null ? 0 : appError.code == 600 ? 3 : 1);
        TransactionFlow2 copy = TransactionFlow2.copy(transaction.snapshot, status, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, null, null, null, null, null, null, pending, false, null, null, 65011709);
        return Transaction2.copyWith$default(transaction, copy, null, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0, null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, 2147467261, 3);
    }
}
