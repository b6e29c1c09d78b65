/*
 * Timeout handler for one request. When invoked, it first takes the request's entry out of
 * ServiceConnections, so an answer arriving later finds nothing and the request is reported only
 * once. A non-null timestamp on the taken entry shows that the request was still registered. Only
 * then is the callback told of the timeout; otherwise invoking does nothing.
 */
package app.connect;

import android.os.Messenger;


public final class ReconnectAction
extends kotlin.jvm.internal.Lambda
implements kotlin.jvm.functions.Function0 {
    public final ServiceConnections registry;
    public final Messenger messenger;
    public final Bound request;
    public final kotlin.jvm.functions.Function3<MessengerClient, ServiceRequest, Exception, kotlin.Unit> callback;
    public final ServiceRequest connection;
    public final long timeoutMillis;

    @Override
    public final Object invoke() {
        // A request that was still pending has timed out
        boolean wasPending = this.registry.takePending(this.messenger, this.request).getTimestamp() != null;
        if (wasPending) {
            // The ServiceRequest argument is passed as null. The request and the timeout length
            // reach the callback only inside the TimeoutResult built from the stored connection.
            this.callback.invoke(this.registry.client, null, new TimeoutResult(this.connection, this.timeoutMillis));
        }
        return kotlin.Unit.INSTANCE;
    }

    public ReconnectAction(ServiceConnections serviceConnections, Messenger messenger, Bound bound, kotlin.jvm.functions.Function3<? super MessengerClient, ? super ServiceRequest, ? super Exception, kotlin.Unit> function3, ServiceRequest serviceRequest, long timeoutMillis) {
        super(0);
        this.registry = serviceConnections;
        this.messenger = messenger;
        this.request = bound;
        this.callback = (kotlin.jvm.functions.Function3<MessengerClient, ServiceRequest, Exception, kotlin.Unit>) function3;
        this.connection = serviceRequest;
        this.timeoutMillis = timeoutMillis;
    }
}
