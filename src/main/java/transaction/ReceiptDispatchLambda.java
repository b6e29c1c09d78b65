/*
 * Adapter that captures a manager, a reversal flag, a locale and a completion callback, then
 * passes them to TransactionManager.deliverReceipt together with the transaction data and failure
 * it is called with. It keeps no state beyond the captured values and always returns Unit.
 */
package transaction;

import app.payment3.JobRecord;
import failure.Failure;
import io.renbeza.sdk.internal.rest.response.TransactionData;
import java.util.Locale;

public final class ReceiptDispatchLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<TransactionData, Failure, kotlin.Unit> {
    public final TransactionManager txContext;
    public final boolean isReversal;
    public final Locale locale;
    public final kotlin.jvm.functions.Function2<JobRecord, Failure, kotlin.Unit> onDone;

    public ReceiptDispatchLambda(TransactionManager txContext, boolean isReversal, Locale locale, kotlin.jvm.functions.Function2<? super JobRecord, ? super Failure, kotlin.Unit> onDone) {
        super(2);
        this.txContext = txContext;
        this.isReversal = isReversal;
        this.locale = locale;
        // The unchecked cast narrows the wildcard callback type so it can be stored and handed on
        // unchanged.
        this.onDone = (kotlin.jvm.functions.Function2<JobRecord, Failure, kotlin.Unit>) onDone;
    }

    @Override
    public final kotlin.Unit invoke(TransactionData transaction, Failure failure) {
        // Either argument may be null; how a null transaction or failure is treated is decided by
        // deliverReceipt.
        TransactionManager.deliverReceipt(this.txContext, this.isReversal, transaction, failure, this.locale, this.onDone);
        return kotlin.Unit.INSTANCE;
    }
}
