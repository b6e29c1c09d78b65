package transaction;

import api.PaymentResult;
import failure.Failure;
import io.renbeza.sdk.internal.rest.response.TransactionData;

import java.util.Locale;

/**
 * Turns a (transaction data, failure) completion into a receipt request on the owner, using the
 * locale and callback captured at construction.
 */
public final class ResultCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final Locale locale;
    public final kotlin.jvm.functions.Function2<PaymentResult, Failure, kotlin.Unit> callback;
    public final TransactionManager owner;

    public ResultCallback(TransactionManager transactionManager, Locale locale, TransactionCallback transactionCallback) {
        super(2);
        this.owner = transactionManager;
        this.locale = locale;
        this.callback = transactionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        this.owner.requestReceipt(false, (TransactionData) obj, (Failure) obj2, this.locale, this.callback);
        return kotlin.Unit.INSTANCE;
    }
}
