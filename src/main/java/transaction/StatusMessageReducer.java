/*
 * Reduces a card-reader state event into the transaction's next UI step. Each reader state maps to
 * a pair of step and message resource, and the transaction is copied only when that step is set
 * and differs from the current one. Along the way it opens the knl_card metric when a card starts
 * preprocessing. It closes that metric with the kernel error code once the card can be removed.
 */
package transaction;

import app.callback.PaymentState.Snapshot.Progressing;
import app.callback.PaymentState.Snapshot.Progressing.Step;
import io.renbeza.sdk.R;
import app.metrics.Metric;
import nfc.ErrorCode;
import nfc.TransactionState2;

public final class StatusMessageReducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final StatusMessageReducer INSTANCE = new StatusMessageReducer();

    public StatusMessageReducer() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Transaction2 transaction = (Transaction2) obj;
        Event.RetryWithState failure = (Event.RetryWithState) obj2;
        Step nextStep = transaction.nextStep;
        // Mode 1 steers AWAITING_CARD and COMPLETED toward card-selection steps and tags the
        // metric type as aid instead of txn.
        boolean z = transaction.mode == 1;
        kotlin.Pair pair;
        TransactionState2 state = failure.state;
        switch (state) {
            case PREPARING:
                // Steps already at the start, waiting or a restarting variant are left alone; any
                // other step, such as PROCESSING, moves to RESTARTING.
                if (nextStep == Step.STARTING
                        || nextStep == Step.AWAITING
                        || nextStep == Step.RESTARTING_TAP_SELECTED_CARD
                        || nextStep == Step.RESTARTING_TRY_ANOTHER_CARD
                        || nextStep == Step.RESTARTING_SEE_PHONE
                        || nextStep == Step.RESTARTING_SEE_PHONE_ENTER_PASSCODE) {
                    pair = new kotlin.Pair(null, null);
                } else {
                    pair = new kotlin.Pair(Step.RESTARTING, Integer.valueOf(R.string.txn__tap_card_again));
                }
                break;
            case AWAITING_CARD:
                // The net target is AWAITING_SELECT_CARD in mode 1 and AWAITING otherwise, with a
                // null step when the transaction is already there. For example, mode 1 at AWAITING
                // yields AWAITING_SELECT_CARD, while mode 1 at AWAITING_SELECT_CARD yields
                // nothing.
                if (nextStep == Step.AWAITING_SELECT_CARD) {
                    if (z) {
                        pair = new kotlin.Pair(null, null);
                    } else {
                        pair = new kotlin.Pair(Step.AWAITING, Integer.valueOf(R.string.txn__awaiting_card));
                    }
                } else if (nextStep != Step.AWAITING) {
                    Step step2 = z ? Step.AWAITING_SELECT_CARD : Step.AWAITING;
                    pair = new kotlin.Pair(step2, Integer.valueOf(step2 == Step.AWAITING ? R.string.txn__awaiting_card : R.string.txn__tap_to_read_cards));
                } else if (z) {
                    pair = new kotlin.Pair(Step.AWAITING_SELECT_CARD, Integer.valueOf(R.string.txn__tap_to_read_cards));
                } else {
                    pair = new kotlin.Pair(null, null);
                }
                break;
            case PROCESSING_CARD:
                pair = new kotlin.Pair(Step.PROCESSING, Integer.valueOf(R.string.txn__processing_card));
                break;
            case CARD_CAN_BE_REMOVED:
                Metric metric = transaction.getMetric("knl_card");
                if (metric != null && metric.isStarted()) {
                    // The finally disables the metric even if putValue throws, and a missing error
                    // is recorded as ErrorCode.NONE.
                    try {
                        ErrorCode entity = failure.error;
                        if (entity == null) {
                            entity = ErrorCode.NONE;
                        }
                        metric.putValue(entity, "knl_code");
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    } finally {
                        metric.setEnabled(false);
                    }
                }
                pair = new kotlin.Pair(Step.REMOVE_CARD, Integer.valueOf(R.string.txn__remove_card));
                break;
            case CARD_REMOVED:
                pair = new kotlin.Pair(Step.CARD_REMOVED, Integer.valueOf(R.string.txn__card_removed));
                break;
            case PREPROCESSING_CARD:
                Metric metric2 = transaction.getMetric("knl_card");
                // Only an unstarted metric is opened, so a repeated PREPROCESSING_CARD keeps the
                // first type and attempt count.
                if (metric2 != null && !metric2.isStarted()) {
                    metric2.setEnabled(true);
                    metric2.putString("knl_type", z ? "aid" : "txn");
                    metric2.putInt("knl_attempts", transaction.priority);
                    kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                }
                pair = new kotlin.Pair(Step.READING, Integer.valueOf(R.string.txn__reading_card));
                break;
            case COMPLETED:
                // An error on completion, or any mode other than 1, leaves the step unchanged.
                if (z && failure.error == null) {
                    pair = new kotlin.Pair(Step.SELECT_CARD, Integer.valueOf(R.string.txn__select_card));
                } else {
                    pair = new kotlin.Pair(null, null);
                }
                break;
            default:
                pair = new kotlin.Pair(null, null);
                break;
        }
        Step step = (Step) pair.getFirst();
        // only a step that differs from the current one updates the transaction
        if (step != null && step != nextStep) {
            // The awaiting flag is sticky: it turns true the first time the step becomes AWAITING
            // and then stays true.
            boolean z2 = transaction.wasAwaiting || step == Step.AWAITING;
            TransactionFlow2 snapshot = transaction.snapshot;
            // The copy stores a Progressing of the new step and the previous one in the snapshot,
            // and passes the new step and flag positionally to the transaction copy.
            transaction = Transaction2.copyWith$default(transaction,
                    TransactionFlow2.copy(snapshot, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, null, null, null, null, null,
                    null, new Progressing(step, nextStep), false, null, null, 65011711), null, null, null, null, null, 0,
                    null, null, null, 0, 0, 0, 0, 0, null, null, 0L, step, z2, 0, null, null, null, null, null, null, null,
                    null, null, null, -6291459, 3);
        }
        // With no change, the same transaction instance is returned.
        return transaction;
    }
}
