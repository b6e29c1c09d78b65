/*
 * Checks that a request carries a final amount, then asks the upload handler's dispatcher to
 * request it. The amount and the approved-status item are read from the service request through
 * TransactionSerializer. A CompletionHandler is passed along so that only failures come back as a
 * message. The task's Boolean result says whether the request went ahead.
 */
package app.payment;

import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ServiceRequest;
import app.payment3.Money;
import id.StatusCodes;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FinalAmountTask extends Lambda implements Function1 {

	public final UploadRequestHandler session;

	public final ServiceRequest card;

	public final Exception error;

	public final Dispatcher dispatcher;

	public final OutgoingMessage result;

	public final Dispatcher.Client2 callback;

	public final Function2<IdPair, Object, Unit> handler;

	public final IdPair type;

	public final ConnectionId request;

	public FinalAmountTask(ServiceRequest serviceRequest, IdPair idPair, ConnectionId connectionId, Dispatcher.Client2 handlerCode, Dispatcher dispatcher, UploadRequestHandler uploadRequestHandler, OutgoingMessage callbacks, Exception exception, RequestEventReporter reporter) {
		super(1);
		this.session = uploadRequestHandler;
		this.card = serviceRequest;
		this.error = exception;
		this.dispatcher = dispatcher;
		this.result = callbacks;
		this.callback = handlerCode;
		this.handler = reporter;
		this.type = idPair;
		this.request = connectionId;
	}

	@Override
	public final Object invoke(Object code) {
		Money amount = TransactionSerializer.readAmount(this.card);
		Boolean approved;
		// The task fails locally only when both the amount and a prior error are absent; with an
		// error present the call proceeds even with a null amount, so the error still reaches
		// requestFinalAmount.
		if (amount == null && this.error == null) {
			OutgoingMessage callbacks = this.result;
			callbacks.setFailure(false, "missing final amount");
			// This local failure is sent with the flag false, whereas CompletionHandler sends its
			// failures with true.
			this.dispatcher.sendRequestImmediate(callbacks, false);
			approved = Boolean.FALSE;
		} else {
			// The status entry is cast to Pair, so a value of another type throws
			// ClassCastException here; a missing key gives null, which is passed on inside the
			// pair.
			Pair status = (Pair) TransactionSerializer.readItemMap(this.card).get(StatusCodes.STATUS_APPROVED);
			UploadRequestHandler session = this.session;
			approved = session.dispatcher.requestFinalAmount(this.callback, session.config, this.handler, this.type, this.request, this.error, new Pair<>(amount, status), new CompletionHandler(this.dispatcher, this.result));
		}

		return approved;
	}

}
