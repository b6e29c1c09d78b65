/*
 * Wraps a completion handler so that, when a card id is set and the finished transaction ended in
 * a final, non-aborted state, a payment request for that card is sent before the wrapped handler
 * runs. The record comes from the result or, failing that, from a JobRecord extracted from the
 * failure, and the wrapped handler always receives the original arguments.
 */
package transaction;

import app.payment2.Transaction2;
import app.payment3.JobRecord;
import failure.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.UUID;

public final class CardStateFilter extends Lambda implements Function2 {
    /**
     * Read when invoked, not when constructed, so a card id set on the shared reference afterwards
     * is still seen.
     */
    public final Ref.ObjectRef<String> $cardId;

    public final TransactionCacheManager $callbackHolder;

    public final Function2<Transaction2, Failure, Unit> $nextHandler;

    public final RequestOptions $stateHolder;

    public final TransactionManager this$0;

    public CardStateFilter(Ref.ObjectRef objectRef, TransactionManager transactionManager, RequestOptions requestOptions, Function2 notFinishedCheck, TransactionCacheManager transactionCacheManager) {
        super(2);
        this.$cardId = objectRef;
        this.this$0 = transactionManager;
        this.$stateHolder = requestOptions;
        this.$nextHandler = notFinishedCheck;
        this.$callbackHolder = transactionCacheManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Transaction2 jobRecord = (Transaction2) obj;
        Failure failure = (Failure) obj2;
        CharSequence charSequence = this.$cardId.element;
        // A null or blank card id skips the payment request entirely.
        if (charSequence != null && !kotlin.text.StringsKt.isBlank(charSequence)) {
            Transaction2 record;
            // Example: a null result with a failure that yields a final, non-aborted JobRecord
            // still triggers the request through the extracted record.
            if (jobRecord == null) {
                if (failure != null) {
                    record = (JobRecord) failure.extract(JobRecord.class);
                } else {
                    record = null;
                }
            } else {
                record = jobRecord;
            }
            boolean isFinal = false;
            if (record != null) {
                Transaction2.TransactionState2 state = record.getState();
                if (state != null && state.getFinal()) {
                    isFinal = true;
                }
            }
            // record is non-null here because isFinal can only be true after the null checks
            // above.
            if (isFinal && !record.getState().getAborted()) {
                UUID id = record.getId();
                this.this$0.requestPayment(this.$cardId.element, this.$stateHolder.locale, id, new ReceiptSentLogger(this.$callbackHolder, this.$cardId));
            }
        }
        this.$nextHandler.invoke(jobRecord, failure);
        return Unit.INSTANCE;
    }
}
