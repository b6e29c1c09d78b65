/*
 * Adapts a receipt result to a JobRecord callback. A non-null receipt is mapped into a record
 * using the transaction data and the manager's store. The callback then gets that record with the
 * fallback error when one was given, else with the incoming failure.
 */
package transaction;

import app.payment3.JobRecord;
import app.payment3.ReceiptPrinter;
import app.receipt.TransactionMapperKt;
import failure.Failure;
import io.renbeza.sdk.internal.rest.response.TransactionData;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TransactionResultDispatcher extends Lambda<kotlin.Unit> implements Function2<ReceiptPrinter, Failure, Unit> {
    public final Function2<JobRecord, Failure, Unit> onResult;

    public final TransactionData transactionData;

    public final TransactionManager flowContext;

    public final Failure fallbackError;

    public TransactionResultDispatcher(
        Function2<? super JobRecord, ? super Failure, Unit> onResult,
        TransactionData transactionData,
        TransactionManager flowContext,
        Failure fallbackError
    ) {
        super(2);
        TransactionData a2 = transactionData;
        this.onResult = (Function2<JobRecord, Failure, Unit>) onResult;
        this.transactionData = a2;
        this.flowContext = flowContext;
        this.fallbackError = fallbackError;
    }

    @Override
    public final Unit invoke(ReceiptPrinter result, Failure cause) {
        // A null receipt gives a null record, so the callback can receive null for both arguments.
        JobRecord record = result != null ? TransactionMapperKt.toRecord(this.transactionData, this.flowContext.getStore(), result, true) : null;
        Failure failure = this.fallbackError;
        this.onResult.invoke(record, failure != null ? failure : cause);
        return Unit.INSTANCE;
    }
}
