package transaction;

import app.payment3.JobRecord;
import dh.Function2;
import eh.Lambda;
import failure.Failure;
import io.renbeza.sdk.internal.rest.response.TransactionData;
import java.util.Locale;
import tg.Unit;

/**
 * Captures the manager, reversal flag, locale and completion so that a data-or-failure result can
 * be passed to deliverReceipt.
 */
public final class ReceiptDispatchLambda extends Lambda implements Function2<TransactionData, Failure, Unit> {
    public final TransactionManager txContext;
    public final boolean isReversal;
    public final Locale locale;
    public final Function2<JobRecord, Failure, Unit> onDone;

    public ReceiptDispatchLambda(TransactionManager txContext, boolean isReversal, Locale locale, Function2<? super JobRecord, ? super Failure, Unit> onDone) {
        super(2);
        this.txContext = txContext;
        this.isReversal = isReversal;
        this.locale = locale;
        this.onDone = (Function2<JobRecord, Failure, Unit>) onDone;
    }

    @Override
    public final Unit invoke(TransactionData transaction, Failure failure) {
        // Transaction data and failure are forwarded unchanged together with the captured values.
        TransactionManager.deliverReceipt(this.txContext, this.isReversal, transaction, failure, this.locale, this.onDone);
        return Unit.INSTANCE;
    }
}
