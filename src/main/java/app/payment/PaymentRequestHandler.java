/*
 * Callback that, given a connection, starts a transaction-request dispatch through the upload
 * handler's dispatcher. It reads the transaction UUID from the request. For code10010, or for a
 * request whose source is REMOTE, it also reads a locale. It then dispatches the pair of UUID and
 * locale with a ReceiptHandler that replies on the same outgoing message. A missing UUID sends a
 * failure instead of dispatching.
 */
package app.payment;

import kotlin.Pair;
import kotlin.Unit;
import app.config.PriorityTenCodes;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ServiceRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.payment2.Tier;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;
import java.util.UUID;

public final class PaymentRequestHandler extends Lambda implements Function1 {
    public final UploadRequestHandler uploadHandler;
    public final ServiceRequest request;
    public final IdPair code;
    public final Dispatcher dispatcher;
    public final OutgoingMessage message;
    public final Dispatcher.Client2 client;
    public final Function2<IdPair, Object, Unit> reporter;
    public final ConnectionId connectionId;
    public final Exception exception;

    public PaymentRequestHandler(ServiceRequest serviceRequest, IdPair idPair, ConnectionId connectionId, Dispatcher.Client2 client2, Dispatcher dispatcher, UploadRequestHandler uploadRequestHandler, OutgoingMessage outgoingMessage, Exception exc, RequestEventReporter requestEventReporter) {
        super(1);
        this.uploadHandler = uploadRequestHandler;
        this.request = serviceRequest;
        this.code = idPair;
        this.dispatcher = dispatcher;
        this.message = outgoingMessage;
        this.client = client2;
        this.reporter = requestEventReporter;
        this.connectionId = connectionId;
        this.exception = exc;
    }

    @Override
    public final Object invoke(Object argument) {
        ConnectionId connection = (ConnectionId) argument;
        UUID uuid = TransactionSerializer.readUuid(this.request);
        boolean withLocale;
        // A locale is needed when the code is code10010, or otherwise when the request source is
        // Tier.REMOTE. A request with another code and a non-REMOTE source gets a null locale.
        if (!Intrinsics.areEqual(this.code, PriorityTenCodes.PriorityTenCodesValues.code10010)) {
            if (TransactionSerializer.readSource(this.request) != Tier.REMOTE) {
                withLocale = false;
            } else {
                withLocale = true;
            }
        } else {
            withLocale = true;
        }
        Boolean result = null;
        Locale locale;
        if (withLocale) {
            locale = TransactionSerializer.readLocale2(this.request);
            // The request's own locale wins. The configuration's default locale fills in only when
            // the request gives none.
            if (locale == null) {
                locale = this.uploadHandler.config.getLocalization().getDefaultLocale();
            }
        } else {
            locale = null;
        }
        // Without an id nothing is dispatched, the failure text is sent, and invoke returns null
        // rather than a Boolean.
        if (uuid == null) {
            Dispatcher dispatcher = this.dispatcher;
            OutgoingMessage message = this.message;
            message.setFailure(false, "missing transaction request id");
            int i = Dispatcher.DEFAULT_ID;
            dispatcher.sendRequest(message, false);
        } else {
            UploadRequestHandler handler = this.uploadHandler;
            // The dispatch uses this.connectionId rather than the invocation argument, and the
            // dispatcher's Boolean result becomes the return value.
            result = handler.dispatcher.dispatchRequest(this.client, handler.config, this.reporter, this.code, this.connectionId, this.exception, new Pair<>(uuid, locale),
                    new ReceiptHandler(this.message, locale, this.dispatcher));
        }
        return result;
    }
}
