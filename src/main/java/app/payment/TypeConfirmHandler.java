/*
 * Handles an acknowledgement for a typed request. It forwards the acknowledgement and any failure
 * only when a type is present. When the acknowledgement is TRUE, it also cancels work tagged with
 * the connection.
 */
package app.payment;

import app.connect.ConnectionId;
import app.connect.IdPair;
import app.font.FontUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TypeConfirmHandler extends Lambda implements Function2 {

	public final IdPair type;

	public final Dispatcher dispatcher;

	public final OutgoingMessage result;

	public final ConnectionId request;

	public TypeConfirmHandler(IdPair types, Dispatcher dispatcher, OutgoingMessage callbacks, ConnectionId connectionId) {
		super(2);

		this.type = types;
		this.dispatcher = dispatcher;
		this.result = callbacks;
		this.request = connectionId;
	}

	@Override
	public final Object invoke(Object acknowledged, Object failure) {
		Boolean acknowledged2 = (Boolean) acknowledged;
		// With a null type nothing is sent, but the cancellation check below still runs.
		if (this.type != null) {
			Dispatcher dispatcher = this.dispatcher;
			OutgoingMessage callbacks = this.result;
			callbacks.setAck(acknowledged2);
			callbacks.setFailure(false, failure);
			dispatcher.sendRequestImmediate(callbacks, false);
		}

		// Only Boolean TRUE cancels; FALSE or null leave the tagged work in place.
		if (Intrinsics.areEqual(acknowledged2, Boolean.TRUE)) {
			this.dispatcher.cancelByTag(FontUtils.toTag(this.request));
		}

		return Unit.INSTANCE;
	}

}
