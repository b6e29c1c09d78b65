/*
 * Handles the result of a remote record lookup made for an outgoing message. On success it hands
 * control to the fallback and returns the fallback's result. On failure it sends the error back
 * through the client unless the session is still active, then logs it and returns true.
 */
package app.payment;

import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ServiceRequest;

public final class RequestFailureCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final Dispatcher client;

    public final ServiceRequest session;

    public final IdPair messageId;

    public final kotlin.jvm.functions.Function0<Boolean> fallback;

    public final OutgoingMessage message;

    public RequestFailureCallback(
        final ServiceRequest session,
        final Dispatcher client,
        final OutgoingMessage message,
        final IdPair messageId,
        final kotlin.jvm.functions.Function0<Boolean> fallback
    ) {
        super(2);
        this.session = session;
        this.client = client;
        this.message = message;
        this.messageId = messageId;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke(final Object record, final Object failure) {
        final ConnectionId connectionId = (ConnectionId) record;
        // Success needs both a record and no failure; a null record with no failure is handled as
        // a failure.
        if (connectionId != null && failure == null) {
            return this.fallback.invoke();
        }
        final boolean active = this.session != null && this.session.isActive();
        if (!active) {
            // Passing false keeps the message's current state, so the failure is only attached as
            // its error.
            this.message.setFailure(false, failure);
            this.client.sendRequest(this.message, false);
        }
        this.client.log.logFormatted(
            6,
            "Request failure: %s -> %s",
            this.messageId,
            failure
        );
        return true;
    }
}
