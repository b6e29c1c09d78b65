/*
 * Callback that starts a transaction-list dispatch. It reads three optional filters from the
 * request: the data source tier, plus the record kind and the event name from the secondary
 * bundle. It passes them as a Triple to the upload handler's dispatcher, together with a
 * TransactionsListHandler that sends the resulting list on the outgoing message. A filter is null
 * when it is absent or cannot be read.
 */
package app.payment;

import kotlin.Triple;
import kotlin.Unit;
import app.config.BundleAccessors;
import app.config.Keys;
import app.connect.TypedKey;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ServiceRequest;
import app.font.FontUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.payment2.Deployment;
import app.payment2.Tier;
import kotlin.jvm.internal.Lambda;

public final class PaymentResultHandler extends Lambda implements Function1 {
    public final UploadRequestHandler uploadHandler;
    public final ServiceRequest request;
    public final Dispatcher.Client2 client;
    public final Function2<IdPair, Object, Unit> reporter;
    public final IdPair code;
    public final ConnectionId connectionId;
    public final Exception exception;
    public final Dispatcher dispatcher;
    public final OutgoingMessage message;

    public PaymentResultHandler(ServiceRequest serviceRequest, IdPair idPair, ConnectionId connectionId, Dispatcher.Client2 client2, Dispatcher dispatcher, UploadRequestHandler uploadRequestHandler, OutgoingMessage outgoingMessage, Exception exc, RequestEventReporter requestEventReporter) {
        super(1);
        this.uploadHandler = uploadRequestHandler;
        this.request = serviceRequest;
        this.client = client2;
        this.reporter = requestEventReporter;
        this.code = idPair;
        this.connectionId = connectionId;
        this.exception = exc;
        this.dispatcher = dispatcher;
        this.message = outgoingMessage;
    }

    @Override
    public final Object invoke(Object argument) {
        ConnectionId connection = (ConnectionId) argument;
        Tier tier = TransactionSerializer.readDataSource(this.request);
        ServiceRequest kindRequest = this.request;
        TypedKey kindBundleKey = BundleAccessors.BundleKeys.secondaryKey;
        TypedKey kindKey = Keys.ExtraKeys.RecordKeys.kind;
        String name = null;
        Deployment kind;
        if (kindRequest != null) {
            // The kind is looked up by key inside the secondary bundle. A value that is not a
            // String, or a kind that parseKindOrNull rejects, leaves kind null.
            Object value = kindRequest.toBundle(kindBundleKey, kindKey);
            if (value != null) {
                try {
                    kindRequest.getState();
                    kind = FontUtils.parseKindOrNull((String) value);
                } catch (Exception e) {
                    kind = null;
                }
            } else {
                kind = null;
            }
        } else {
            kind = null;
        }
        ServiceRequest nameRequest = this.request;
        TypedKey nameBundleKey = BundleAccessors.BundleKeys.secondaryKey;
        TypedKey nameKey = Keys.ExtraKeys.EventKeys.name;
        if (nameRequest != null) {
            Object value = nameRequest.toBundle(nameBundleKey, nameKey);
            if (value != null) {
                try {
                    nameRequest.getState();
                    // A non-String value throws ClassCastException inside the try and leaves name
                    // null.
                    name = (String) value;
                } catch (Exception e) {
                }
            }
        }
        UploadRequestHandler handler = this.uploadHandler;
        // The Triple is ordered kind, tier, name. The dispatcher's Boolean result is returned as
        // it is, and this.connectionId is used rather than the argument.
        return handler.dispatcher.dispatchRequest(this.client, handler.config, this.reporter, this.code, this.connectionId, this.exception, new Triple<>(kind, tier, name),
                new TransactionsListHandler(this.dispatcher, this.message));
    }
}
