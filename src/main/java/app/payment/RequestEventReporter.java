/*
 * Two-argument callback that turns a result for a request kind into an OutgoingMessage and gives
 * it to the Dispatcher. The sender's record builder creates the message and the captured
 * connection becomes its context. The second argument then fills it according to the kind: a Link
 * is serialized into a payload bundle, a value becomes the payload, or an AppError or JobRecord
 * becomes a transaction and failure. Every path ends in the same single send.
 */
package app.payment;

import app.config.PriorityTenCodes;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.error.AppError;
import app.payment3.JobRecord;
import app.payment3.Link;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RequestEventReporter extends Lambda implements Function2 {
    public final UploadRequestHandler sender;
    public final ConnectionId task;
    public final Dispatcher worker;

    public RequestEventReporter(UploadRequestHandler sender, ConnectionId connectionId, Dispatcher dispatcher) {
        super(2);
        this.sender = sender;
        this.task = connectionId;
        this.worker = dispatcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IdPair kind = (IdPair) obj;
        OutgoingMessage message = this.sender.recordBuilder.create(kind);
        message.contextOverride = this.task;
        // REQUEST_ID is the default state: the code2100 branch replaces it with PAYLOAD_DATA or
        // NONE, and the other kinds keep it.
        message.status = OutgoingMessage.MessageState.REQUEST_ID;
        PriorityTenCodes.instance.getClass();
        if (Intrinsics.areEqual(kind, PriorityTenCodes.PriorityTenCodesValues.code2100)) {
            TransactionSerializer serializer = this.sender.session;
            Link link = (Link) obj2;
            serializer.getClass();
            // If cardToBundle returns null the state becomes NONE, so a Link that cannot be
            // serialized is still sent, only without a payload.
            message.status = (message.payloadBundle = TransactionSerializer.cardToBundle(link)) == null ? OutgoingMessage.MessageState.NONE : OutgoingMessage.MessageState.PAYLOAD_DATA;
        } else {
            OutgoingMessage.MessageState state = null;
            if (Intrinsics.areEqual(kind, PriorityTenCodes.PriorityTenCodesValues.derivedCode150)) {
                message.setPayload(obj2);
            } else if (Intrinsics.areEqual(kind, PriorityTenCodes.PriorityTenCodesValues.derivedCode200)) {
                // An AppError that carries a JobRecord sets the transaction and the TRANSACTION
                // status override before being flagged as a failure. Without one, only the failure
                // is recorded. A plain JobRecord sets the transaction and no failure.
                if (obj2 instanceof AppError) {
                    AppError appError = (AppError) obj2;
                    JobRecord record = appError.extract(JobRecord.class);
                    if (record != null) {
                        message.setTransaction(record);
                        state = OutgoingMessage.MessageState.TRANSACTION;
                    }
                    if (state != null) {
                        message.statusOverride = state;
                    }
                    message.setFailure(true, appError);
                } else if (obj2 instanceof JobRecord) {
                    message.setTransaction((JobRecord) obj2);
                }
            }
        }
        // Kinds that match no branch still reach this send, with only the context and the
        // REQUEST_ID state set.
        this.worker.send(message, 15500L, null);
        return Unit.INSTANCE;
    }
}
