/*
 * Callback that StoreQueryRequestBuilder gives to RemoteMessageTracker.send. A missing connection
 * or any non-null error counts as a failure: the message may be reported, the kind and error are
 * always logged, and TRUE is returned. Otherwise the connection goes to the wrapped callback,
 * whose Boolean becomes the result.
 */
package app.payment;

import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ServiceRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StoreFailureHandler extends Lambda implements Function2 {
    public final ServiceRequest cursor;
    public final Dispatcher worker;
    public final OutgoingMessage builder;
    public final IdPair kind;
    public final Function1<ConnectionId, Boolean> callback;

    public StoreFailureHandler(ServiceRequest cursor2, Dispatcher dispatcher, OutgoingMessage builder2, IdPair kind2, Function1<? super ConnectionId, Boolean> androidMediaBackend) {
        super(2);
        this.cursor = cursor2;
        this.worker = dispatcher;
        this.builder = builder2;
        this.kind = kind2;
        this.callback = (Function1<ConnectionId, Boolean>) androidMediaBackend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConnectionId id = (ConnectionId) obj;
        // A connection that arrives together with an error is still a failure, so the wrapped
        // callback never sees a partly successful result.
        if (id == null || obj2 != null) {
            ServiceRequest request = this.cursor;
            boolean z = false;
            if (request != null && request.isActive()) {
                z = true;
            }
            // Only report the failure back when the request is no longer active.
            if (!z) {
                Dispatcher dispatcher = this.worker;
                OutgoingMessage message = this.builder;
                message.setFailure(false, obj2);
                int i = Dispatcher.DEFAULT_ID;
                // This send passes false, unlike the store callbacks, which pass true.
                dispatcher.sendRequest(message, false);
            }
            // Logging happens whether or not the message was sent, so a failure on a still active
            // request still leaves a log entry.
            this.worker.log.logFormatted(6, "Request failure: %s -> %s", this.kind, obj2);
            return Boolean.TRUE;
        }

        return this.callback.invoke(id);
    }
}
