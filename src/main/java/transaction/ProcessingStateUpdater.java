/*
 * Applies a refund event by moving the snapshot to the status and pending snapshot that
 * resolveAction returns for PROCESSING_APP_LOCAL, and by setting the amount from the event. The
 * pending message and detail come from the event when set, otherwise from the STATUS_PENDING
 * header pair. After placeholder replacement they are stored in the snapshot's extras under
 * STATUS_PENDING. The result is a new Transaction2 built with copyWith.
 */
package transaction;

import app.callback.PaymentEvent;
import app.callback.PaymentState;
import app.parser.ResponseMappers;
import app.payment3.Money;
import id.StatusCodes;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProcessingStateUpdater extends Lambda<transaction.Transaction2> implements Function2<Transaction2, PaymentEvent.Refund, Transaction2> {

    public static final ProcessingStateUpdater INSTANCE = new ProcessingStateUpdater();

    public ProcessingStateUpdater() {
        super(2);
    }

    @Override
    public final Transaction2 invoke(Transaction2 ctx, PaymentEvent.Refund e) {
        Pair action = TransactionFlowKt.resolveAction(ctx, PaymentState.Status.PROCESSING_APP_LOCAL);
        PaymentState.Status status = (PaymentState.Status) action.getFirst();
        PaymentState.Snapshot.Pending pending = (PaymentState.Snapshot.Pending) action.getSecond();
        Money base = (Money) ResponseMappers.getCurrentOrBase(ctx);
        // A null event currency falls back to the base amount's currency; for example, 500 minor
        // units with no currency takes the base currency.
        Money money = new Money(e.minorUnits, e.currency != null ? e.currency : ((Money) base).currency);
        Map<Object, Pair<String, String>> headers = ctx.context.headers;
        Pair<String, String> header = headers != null ? headers.get(StatusCodes.STATUS_PENDING) : null;
        // Label and tag fall back separately, so the message may come from the event while the
        // detail comes from the header.
        String message = e.label != null ? (String) e.label : header != null ? (String) header.getFirst() : null;
        String detail = e.tag != null ? (String) e.tag : header != null ? (String) header.getSecond() : null;
        Map extras;
        if (message != null || detail != null) {
            Map extras1 = ctx.snapshot.extras;
            // reuse the existing map only if it is mutable
            if (!((extras1 instanceof Map) & (!(extras1 instanceof kotlin.jvm.internal.markers.KMappedMarker) | (extras1 instanceof kotlin.jvm.internal.markers.KMutableMap)))) {
                // A read-only map is replaced by an empty LinkedHashMap, so its other entries are
                // not carried over. A mutable map is written into in place, which changes the map
                // the current snapshot also holds.
                extras1 = null;
            }

            extras = extras1;
            if (extras == null) {
                extras = new LinkedHashMap();
            }
            // Both texts go through the same replacement, using base, the new money, details, the
            // secondary amount, the session's parent when there is a session, and the state store.
            extras.put(StatusCodes.STATUS_PENDING, new Pair(TransactionFlowKt.replacePlaceholders(message, base, money, ctx.snapshot.details, ctx.snapshot.secondaryAmount, ctx.session != null ? ctx.session.parent : null, ctx.context.getStateStore()), TransactionFlowKt.replacePlaceholders(detail, base, money,
                    ctx.snapshot.details, ctx.snapshot.secondaryAmount, ctx.session != null ? ctx.session.parent : null, ctx.context.getStateStore())));
        } else {
            // With neither text available, the existing extras pass through unchanged.
            extras = ctx.snapshot.extras;
        }
        return Transaction2.copyWith(ctx, TransactionFlow2.copy$default(ctx.snapshot,
                status, null, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0,
                0, null, null, null,
                money, null, null, extras, null,
                pending, false, null, null,
                64421885),
                null, null, null, null,
                null, 0, null, null,
                null, 0, 0, 0,
                0, 0, null, null, 0L,
                null, false, 0, null,
                null, null, null, null,
                null, null, null, null,
                null, -3, 3);
    }
}
