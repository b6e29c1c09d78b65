/*
 * Deferred step that dispatches a request with no extra arguments and hands the outcome to
 * BatchesHandler, which reports it through the listening dispatcher.
 */
package app.payment;

import app.connect.ConnectionId;
import app.connect.IdPair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReceiptCompletion extends Lambda implements Function1 {
    public final ConnectionId options;
    public final IdPair payload;
    public final OutgoingMessage observer;
    public final Dispatcher.Client2 request;
    public final Function2<IdPair, Object, Unit> callback;
    public final UploadRequestHandler handler;
    public final Exception error;
    public final Dispatcher listener;

    public ReceiptCompletion(UploadRequestHandler handler, Dispatcher.Client2 request, RequestEventReporter callback, IdPair payload, ConnectionId options, Exception error, Dispatcher listener, OutgoingMessage observer) {
        super(1);
        this.handler = handler;
        this.request = request;
        this.callback = callback;
        this.payload = payload;
        this.options = options;
        this.error = error;
        this.listener = listener;
        this.observer = observer;
    }

    @Override
    public Object invoke(Object connectionId) {
        UploadRequestHandler uploadRequestHandler = this.handler;
        // The null stands where the other completions pass values read from the service request.
        // The dispatcher and config come from the captured UploadRequestHandler.
        return uploadRequestHandler.dispatcher.dispatch(this.request, uploadRequestHandler.config, this.callback, this.payload, this.options, this.error, null, new BatchesHandler(this.listener, this.observer));
    }
}
