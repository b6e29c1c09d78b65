/*
 * Counterpart of the query builder for the PriorityTwentyCodes kinds. It picks a target kind, gets
 * the required roles for it from the handler's helper, and sends through the session's tracker
 * with a RequestFailureCallback around the given zero-argument function. With no session or
 * tracker, null is returned and nothing is sent.
 */
package app.payment;

import app.config.PriorityTwentyCodes;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ServiceRequest;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreRequestBuilder extends Lambda implements Function1 {
    public final IdPair kind;
    public final ConnectionId task;
    public final Dispatcher worker;
    public final RenbeZaHandler context;
    public final ServiceRequest cursor;
    public final OutgoingMessage builder;

    public StoreRequestBuilder(IdPair kind, ConnectionId task, Dispatcher worker, RenbeZaHandler context, ServiceRequest cursor, OutgoingMessage builder) {
        super(1);
        this.kind = kind;
        this.task = task;
        this.worker = worker;
        this.context = context;
        this.cursor = cursor;
        this.builder = builder;
    }

    @Override
    public final Object invoke(Object obj) {
        Function0 function = (Function0) obj;
        IdPair currentKind = this.kind;
        IdPair targetKind;
        PriorityTwentyCodes.instance.getClass();
        // Derived kinds go to the captured connection's endpoint, or to null when there is no
        // connection.
        if (Intrinsics.areEqual(currentKind, PriorityTwentyCodes.PriorityTwentyCodesValues.derivedCode110) || Intrinsics.areEqual(currentKind, PriorityTwentyCodes.PriorityTwentyCodesValues.derivedCode150) || Intrinsics.areEqual(currentKind, PriorityTwentyCodes.PriorityTwentyCodesValues.derivedCode200)) {
            ConnectionId currentTask = this.task;
            if (currentTask != null) {
                targetKind = currentTask.endpoint;
            } else {
                targetKind = null;
            }
        } else {
            if (Intrinsics.areEqual(currentKind, PriorityTwentyCodes.PriorityTwentyCodesValues.code3100)) {
                // code3100 maps to code3000.
                targetKind = PriorityTwentyCodes.PriorityTwentyCodesValues.code3000;
            } else {
                // code1100 and code1200 both collapse to code1000; for example, a code1200 request
                // is sent with code1000's roles. Any other kind is sent unchanged.
                targetKind = Intrinsics.areEqual(currentKind, PriorityTwentyCodes.PriorityTwentyCodesValues.code1100) || Intrinsics.areEqual(currentKind, PriorityTwentyCodes.PriorityTwentyCodesValues.code1200) ? PriorityTwentyCodes.PriorityTwentyCodesValues.code1000 : currentKind;
            }
        }
        Dispatcher.Client2 session = this.worker.getSession();
        if (session != null) {
            RemoteMessageTracker tracker = session.queue;
            if (tracker != null) {
                // The callback gets this.kind, the kind before mapping, while the tracker and the
                // role lookup get the mapped target.
                return tracker.send(targetKind, this.context.helper.requiredRoles(targetKind, this.cursor), this.task, new RequestFailureCallback(this.cursor, this.worker, this.builder, this.kind, function));
            }
        }
        return null;
    }
}
