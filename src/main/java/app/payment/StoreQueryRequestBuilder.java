/*
 * Maps the request kind to the kind actually sent, asks the serializer for that target's
 * transaction types, and sends through the session's RemoteMessageTracker. The given callback is
 * wrapped in a StoreFailureHandler. The tracker's result is returned, or null when there is no
 * session or tracker, in which case nothing is sent.
 */
package app.payment;

import app.config.PriorityTenCodes;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ServiceRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreQueryRequestBuilder extends Lambda implements Function1 {
    public final IdPair kind;
    public final ConnectionId task;
    public final Dispatcher worker;
    public final UploadRequestHandler sender;
    public final ServiceRequest cursor;
    public final OutgoingMessage builder;

    public StoreQueryRequestBuilder(IdPair kind2, ConnectionId task2, Dispatcher dispatcher, UploadRequestHandler uploadRequestHandler, ServiceRequest cursor2, OutgoingMessage builder2) {
        super(1);
        this.kind = kind2;
        this.task = task2;
        this.worker = dispatcher;
        this.sender = uploadRequestHandler;
        this.cursor = cursor2;
        this.builder = builder2;
    }

    @Override
    public final Object invoke(Object obj) {
        Function1 function = (Function1) obj;
        IdPair currentKind = this.kind;
        IdPair targetKind;
        PriorityTenCodes.instance.getClass();
        // The three derived kinds go to the endpoint of the captured connection; with no
        // connection the target is null.
        if (Intrinsics.areEqual(currentKind, PriorityTenCodes.PriorityTenCodesValues.derivedCode110) || Intrinsics.areEqual(currentKind, PriorityTenCodes.PriorityTenCodesValues.derivedCode150) || Intrinsics.areEqual(currentKind, PriorityTenCodes.PriorityTenCodesValues.derivedCode200)) {
            ConnectionId currentTask = this.task;
            if (currentTask != null) {
                targetKind = currentTask.endpoint;
            } else {
                targetKind = null;
            }
        } else {
            if (Intrinsics.areEqual(currentKind, PriorityTenCodes.PriorityTenCodesValues.code2100)) {
                // code2100 is sent as code2000, and any other kind is sent as itself.
                targetKind = PriorityTenCodes.PriorityTenCodesValues.code2000;
            } else {
                targetKind = this.kind;
            }
        }
        Dispatcher.Client2 session = this.worker.getSession();
        if (session != null) {
            RemoteMessageTracker tracker = session.queue;
            if (tracker != null) {
                // The failure handler receives the original kind, not the mapped target, so its
                // log shows the kind the caller asked for.
                return tracker.send(targetKind, this.sender.session.getTransactionTypes(targetKind, this.cursor), this.task, new StoreFailureHandler(this.cursor, this.worker, this.builder, this.kind, function));
            }
        }
        return null;
    }
}
