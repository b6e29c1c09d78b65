package transaction;

import app.payment2.Transaction2;
import failure.Failure;
import io.renbeza.sdk.internal.rest.response.TransactionData;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Passes a payment result to the caller's handler as Transaction2 and Failure; other types throw
 * ClassCastException.
 * Built with an owner, it turns a (transaction data, failure) completion into a receipt request on
 * the owner (its ReceiptPrinter, a Bootstrap, reaches the callback), using the locale and callback
 * captured at construction.
 */
public final class ResultCallback extends Lambda implements Function2 {
    public final Function2 callback;
    public final Locale locale;
    public final TransactionManager owner;

    public ResultCallback(Function2 function2) {
        super(2);
        this.callback = function2;
        this.locale = null;
        this.owner = null;
    }

    public ResultCallback(TransactionManager transactionManager, Locale locale, TransactionCallback transactionCallback) {
        super(2);
        this.owner = transactionManager;
        this.locale = locale;
        this.callback = transactionCallback;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        if (this.owner != null) {
            this.owner.requestReceipt(false, (TransactionData) obj, (Failure) obj2, this.locale, this.callback);
            return Unit.INSTANCE;
        }
        Transaction2 transaction = (Transaction2) obj;
        Failure failure = (Failure) obj2;
        this.callback.invoke(transaction, failure);
        return Unit.INSTANCE;
    }
}
