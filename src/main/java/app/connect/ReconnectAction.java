package app.connect;

import android.os.Messenger;

import dh.Function0;
import eh.Lambda;
import tg.Unit;

public final class ReconnectAction
extends Lambda
implements Function0 {
    public final ServiceConnections registry;
    public final Messenger messenger;
    public final Bound request;
    public final dh.Function3<MessengerClient, ServiceRequest, Exception, Unit> callback;
    public final ServiceRequest connection;
    public final long timeoutMillis;

    @Override
    public final Object invoke() {
        // A request that was still pending has timed out
        boolean wasPending = this.registry.takePending(this.messenger, this.request).getTimestamp() != null;
        // takePending removes the entry, so a reply that already took it leaves nothing here and
        // no timeout is reported. The reverse also holds: after this runs, the reply finds no
        // entry.
        if (wasPending) {
            // The timeout goes in as the exception argument, with no request object.
            this.callback.invoke(this.registry.client, null, new TimeoutResult(this.connection, this.timeoutMillis));
        }
        return Unit.INSTANCE;
    }

    public ReconnectAction(ServiceConnections serviceConnections, Messenger messenger, Bound bound, dh.Function3<? super MessengerClient, ? super ServiceRequest, ? super Exception, Unit> function3, ServiceRequest serviceRequest, long timeoutMillis) {
        super(0);
        this.registry = serviceConnections;
        this.messenger = messenger;
        this.request = bound;
        this.callback = (dh.Function3<MessengerClient, ServiceRequest, Exception, Unit>) function3;
        this.connection = serviceRequest;
        this.timeoutMillis = timeoutMillis;
    }
}
