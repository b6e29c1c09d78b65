/*
 * Deferred step that reads the transaction fields stored in a service request and dispatches the
 * request with them. The outcome goes to ResponseHandler2, which sends it back as an outgoing
 * message. The constructor only captures state; nothing is read until invoke runs, so the
 * session's contents at that moment are what gets sent.
 */
package app.payment;

import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ServiceRequest;
import app.payment2.Tier;
import app.status.Delays;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LocaleCompletion extends Lambda implements Function1 {
    public final ConnectionId options;
    public final IdPair payload;
    public final Dispatcher listener;
    public final Function2<IdPair, Object, Unit> request;
    public final Dispatcher.Client2 callback;
    public final UploadRequestHandler handler;
    public final OutgoingMessage output;
    public final Exception error;
    public final ServiceRequest session;

    public LocaleCompletion(ServiceRequest session, IdPair payload, ConnectionId options, Dispatcher.Client2 callback, Dispatcher listener, UploadRequestHandler handler, OutgoingMessage output, Exception error, RequestEventReporter request) {
        super(1);
        this.handler = handler;
        this.session = session;
        this.callback = callback;
        this.request = request;
        this.payload = payload;
        this.options = options;
        this.error = error;
        this.listener = listener;
        this.output = output;
    }

    @Override
    public Object invoke(Object connectionId) {

        TransactionSerializer transactionSerializer = this.handler.session;
        ServiceRequest serviceRequest = this.session;
        transactionSerializer.getClass();
        // A null uuid is passed on as is; no check happens here before dispatching.
        UUID value2 = TransactionSerializer.readUuid(serviceRequest);

        TransactionSerializer serializer = this.handler.session;
        ServiceRequest session1 = this.session;
        serializer.getClass();
        Tier source = TransactionSerializer.readSource(session1);

        TransactionSerializer transactionSerializer1 = this.handler.session;
        ServiceRequest session2 = this.session;
        transactionSerializer1.getClass();
        // Expiry and flag are read through BundleCodec's static readers from the same session.
        Long readExpiry = BundleCodec.readExpiry(session2);

        TransactionSerializer transactionSerializer2 = this.handler.session;
        ServiceRequest session3 = this.session;
        transactionSerializer2.getClass();
        boolean readBooleanFlag = BundleCodec.readBooleanFlag(session3);
        UploadRequestHandler uploadRequestHandler = this.handler;
        // The four values go as one list in the order uuid, source tier, expiry, boolean flag. The
        // completion copies the resulting job record and any exception onto the output message and
        // sends it through the listening dispatcher.
        return uploadRequestHandler.dispatcher.dispatch(this.callback, uploadRequestHandler.config, this.request, this.payload, this.options, this.error, Delays.listOf(value2, source, readExpiry, readBooleanFlag), new ResponseHandler2(this.listener, this.output));
    }
}
