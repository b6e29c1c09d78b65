/*
 * Reducer for an ApplicationList event that stores the offered AIDs in a snapshot copy and records
 * a state event of 2 when the list has entries, or 3 when it is empty.
 */
package transaction;

import app.callback.PaymentEvent;
import java.util.LinkedHashSet;

public final class SelectAidCandidates extends kotlin.jvm.internal.Lambda<transaction.Transaction2> implements kotlin.jvm.functions.Function2<Transaction2, PaymentEvent.ApplicationList, Transaction2> {
    public static final SelectAidCandidates INSTANCE = new SelectAidCandidates();
    public SelectAidCandidates() { super(2); }

    @Override
    public final Transaction2 invoke(Transaction2 transaction, PaymentEvent.ApplicationList flowInput) {
        TransactionFlow2 snapshotAidList;
        int stateEvent = 0;
        int stateMask = 0;
        // For an empty list no snapshot copy is made and null is passed in its place.
        if (flowInput.aids.isEmpty()) {
            snapshotAidList = null;
            stateEvent = 3;
            // Each mask pairs with its branch's arguments; changing one branch's arguments means
            // changing its mask too.
            stateMask = -131073;
        } else {
            // Copying into a LinkedHashSet drops duplicate AIDs while keeping first-seen order, so
            // [A, B, A] becomes {A, B}.
            snapshotAidList = TransactionFlow2.copy(transaction.snapshot, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, null, null, null, null, null, new LinkedHashSet<>(flowInput.aids), null, false, null, null, 66060287);
            stateEvent = 2;
            stateMask = -131075;
        }
        return Transaction2.copyWith( transaction, snapshotAidList, null, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, stateEvent, null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, stateMask, 3);
    }
}
