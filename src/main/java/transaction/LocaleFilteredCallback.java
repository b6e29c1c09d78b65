/*
 * Forwards a job result to a callback, first loading the full transaction by the record's sequence
 * when the result succeeded and no locale was given.
 */
package transaction;

import app.payment3.JobRecord;
import failure.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

public final class LocaleFilteredCallback extends Lambda implements Function2 {
    public final Function2<JobRecord, Failure, Unit> $callback;

    public final Locale $locale;

    public final TransactionManager this$0;

    public LocaleFilteredCallback(TransactionManager transactionManager, Locale locale, TransactionsCallback transactionsCallback) {
        super(2);
        this.this$0 = transactionManager;
        this.$locale = locale;
        this.$callback = transactionsCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Long valueOf;
        JobRecord jobRecord = (JobRecord) obj;
        Failure failure = (Failure) obj2;
        if (jobRecord != null) {
            valueOf = Long.valueOf(jobRecord.sequence);
        } else {
            valueOf = null;
        }
        // Example: a record with no failure and a null locale goes through loadTransactionById
        // with a WithTransactionDataCallback wrapping the callback; a null record, any failure or
        // a set locale calls the callback directly with the original arguments.
        if (valueOf != null && failure == null && this.$locale == null) {
            this.this$0.loadTransactionById(jobRecord.sequence, new WithTransactionDataCallback(jobRecord, this.$callback));
        } else {
            this.$callback.invoke(jobRecord, failure);
        }
        return Unit.INSTANCE;
    }
}
