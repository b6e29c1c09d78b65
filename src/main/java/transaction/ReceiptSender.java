/*
 * Completion callback for a transaction-data request that turns its result into a receipt send. A
 * failure is passed straight to onResult. Otherwise it builds a localized ReceiptOperation from
 * the data's acquirer id and the card scheme resolved for its AID. It runs that operation through
 * the app with the same onResult and logs an analytics event.
 */
package transaction;

import app.core.LocalizedResources;
import failure.Failure;
import app.font.FontUtils;
import io.renbeza.sdk.internal.rest.response.TransactionData;
import app.mapping.ReceiptOperation;
import app.payment3.LocalizedName;
import app.payment3.OperatorImpl;

import java.util.Locale;
import java.util.UUID;

public final class ReceiptSender extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2<Boolean, Failure, kotlin.Unit> onResult;
    public final TransactionManager context;
    public final Locale locale;
    public final UUID requestId;
    public final String label;

    public ReceiptSender(kotlin.jvm.functions.Function2<? super Boolean, ? super Failure, kotlin.Unit> onResult, TransactionManager context, Locale locale, UUID uuid, String label) {
        super(2);
        this.onResult = (kotlin.jvm.functions.Function2<Boolean, Failure, kotlin.Unit>) onResult;
        this.context = context;
        this.locale = locale;
        this.requestId = uuid;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TransactionData transactionData = (TransactionData) obj;
        Failure failure = (Failure) obj2;
        // A failure wins even when data is also present, and onResult then gets null as its
        // Boolean.
        if (failure != null) {
            this.onResult.invoke(null, failure);
        } else {
            LocalizedResources resources = this.context.app.getLocalizer().localize(this.locale, null);
            OperatorImpl operatorImpl = this.context.getOperator();
            // Null data is tolerated, since the acquirer id and AID then become null. The scheme
            // is null when no operator is set.
            ReceiptOperation receiptOperation = new ReceiptOperation(new LocalizedName(transactionData != null ? transactionData.getAcquirerId() : null, operatorImpl != null ? util.ReceiptValues.resolveCardScheme(operatorImpl, transactionData != null ? transactionData.getAid() : null, null) : null, resources.locale), this.requestId, this.label, resources);
            this.context.app.execute(receiptOperation, this.onResult);
            this.context.app.getAnalytics().logEvent("txn_send_receipt");
        }
        return kotlin.Unit.INSTANCE;
    }
}
