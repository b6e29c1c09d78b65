/*
 * Reducer for a Purchase event that returns a new transaction with status set to local app
 * processing, the money replaced from the event and the approved-status labels rewritten. Each
 * label comes from the event or, when the event lacks it, from the context's label map entry for
 * STATUS_APPROVED, and placeholders are filled from the old and new money. The old snapshot's
 * label map is reused and written to in place when it is a mutable map.
 */
package transaction;

import app.callback.PaymentEvent;
import app.callback.PaymentState;
import app.payment3.Money;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestDataUpdater extends kotlin.jvm.internal.Lambda<transaction.Transaction2> implements kotlin.jvm.functions.Function2<Transaction2, PaymentEvent.Purchase, Transaction2> {
    public static final RequestDataUpdater INSTANCE = new RequestDataUpdater();
    public RequestDataUpdater() { super(2); }

    @Override
    public final Transaction2 invoke(Transaction2 old, PaymentEvent.Purchase flowInput) {
        // resolveAction supplies the status and pending value written into the snapshot copy
        // below.
        final kotlin.Pair<PaymentState.Status, PaymentState.Snapshot.Pending> action = TransactionFlowKt.resolveAction(old, PaymentState.Status.PROCESSING_APP_LOCAL);
        final PaymentState.Status status2 = action.getFirst();
        final PaymentState.Snapshot.Pending pending = action.getSecond();
        final Money previousMoney = old.snapshot.money;
        final Currency input = flowInput.currency;
        // The event's currency wins; a null currency keeps the previous one, so amount 500 with no
        // currency keeps the old money's currency.
        final Money money = new Money(flowInput.amount, input != null ? input : previousMoney.currency);
        final Map<Object, kotlin.Pair<String, String>> localLabels = old.context.labels;
        final kotlin.Pair<String, String> matchLabels = localLabels != null ? localLabels.get(id.StatusCodes.STATUS_APPROVED) : null;
        // Each label falls back on its own: an event that sets only the primary label still takes
        // the secondary one from the context map.
        final String firstLabel = flowInput.primaryLabel == null ? (matchLabels != null ? matchLabels.getFirst() : null) : flowInput.primaryLabel;
        final String secondLabel = flowInput.secondaryLabel == null ? (matchLabels != null ? matchLabels.getSecond() : null) : flowInput.secondaryLabel;
        Map<Object, kotlin.Pair<String, String>> labelMap;
        // When both labels end up null, the existing label map is carried over unchanged.
        if (!(firstLabel == null && secondLabel == null)) {
            if (old.snapshot.labelMap instanceof Map) {
                Map<Object, kotlin.Pair<String, String>> existingLabels = old.snapshot.labelMap;
                // only a mutable map can be reused
                Map<Object, kotlin.Pair<String, String>> currentLabels = existingLabels instanceof kotlin.jvm.internal.markers.KMappedMarker && !(existingLabels instanceof kotlin.jvm.internal.markers.KMutableMap) ? null : existingLabels;
                labelMap = currentLabels == null ? new LinkedHashMap<>() : currentLabels;
            } else {
                labelMap = new LinkedHashMap<>();
            }

            final DeviceRecord current = old.session;
            // Both labels get the same substitution arguments, with null for the session parent
            // when there is no session; the pair replaces any earlier STATUS_APPROVED entry.
            labelMap.put(id.StatusCodes.STATUS_APPROVED, new kotlin.Pair<>(TransactionFlowKt.replacePlaceholders(firstLabel, previousMoney, money, old.snapshot.source, null, current != null ? current.parent : null, old.context.getAmount()), TransactionFlowKt.replacePlaceholders(secondLabel, previousMoney, money, old.snapshot.source, null, current != null ? current.parent : null, old.context.getAmount())));
        } else {
            labelMap = old.snapshot.labelMap;
        }

        final Transaction2 transaction = old;
        // In the snapshot copy only status, money, label map and pending are passed as real
        // values; the integer arguments travel with these argument lists and must be kept in step
        // when the arguments change.
        return Transaction2.copyWith(transaction, TransactionFlow2.copy(old.snapshot, status2,  null,  0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0,  null,  null,  null, money,  null,  null, labelMap,  null, pending, false,  null,  null, 64421885),  null,  null,  null,  null,  null, 0,  null,  null,  null, 0, 0, 0, 0, 0,  null,  null, 0L,  null, false, 0,  null,  null,  null,  null,  null,  null,  null,  null,  null,  null, -3, 3);
    }
}
