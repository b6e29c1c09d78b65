/*
 * Replies with a request id: the callback stores the given connection id as the message's context
 * override, marks the message as a REQUEST_ID reply, records any failure, and sends it immediately
 * with the flag false.
 */
package app.payment;

import app.connect.ConnectionId;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RequestIdHandler extends Lambda implements Function2 {

	public final Dispatcher dispatcher;

	public final OutgoingMessage result;

	public RequestIdHandler(Dispatcher dispatcher, OutgoingMessage callbacks) {
		super(2);
		this.dispatcher = dispatcher;
		this.result = callbacks;
	}

	@Override
	public final Object invoke(Object request, Object failure) {
		// An argument that is not a ConnectionId throws ClassCastException here; null passes
		// through as a null override.
		ConnectionId requestId = (ConnectionId) request;
		Dispatcher dispatcher = this.dispatcher;
		OutgoingMessage callbacks = this.result;
		callbacks.contextOverride = requestId;
		callbacks.status = OutgoingMessage.MessageState.REQUEST_ID;
		callbacks.setFailure(false, failure);
		dispatcher.sendRequestImmediate(callbacks, false);
		return Unit.INSTANCE;
	}

}
