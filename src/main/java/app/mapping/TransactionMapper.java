/*
 * Adapts TransactionMapperKt.toRecord into a Kotlin Function1 so ViewBinder.bind can map each
 * TransactionData for a TypedListRequest. It takes the source from the request's appContext, cast
 * to SessionInfoFactory.SessionInfo, or uses null when appContext is null.
 */
package app.mapping;

import app.payment.RequestHolder;
import app.payment.SessionInfoFactory;
import app.receipt.TransactionMapperKt;

import io.renbeza.sdk.internal.rest.response.TransactionData;

public final class TransactionMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final TypedListRequest request;

    public TransactionMapper(TypedListRequest request) {
        super(1);
        this.request = request;
    }

    @Override
    public final Object invoke(Object obj) {
        TransactionData it = (TransactionData) obj;
        RequestHolder requestHolder = this.request.appContext;
        // If appContext is a RequestHolder that is not a SessionInfo, the cast throws
        // ClassCastException.
        return TransactionMapperKt.toRecord(it, requestHolder != null ? ((SessionInfoFactory.SessionInfo) requestHolder).source : null, null, 2);
    }
}
