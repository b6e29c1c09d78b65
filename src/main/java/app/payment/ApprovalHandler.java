/*
 * Turns an approval result (a Boolean, possibly with an exception) into an outgoing message and
 * hands it to the dispatcher. The message also carries the requesting component's key and the
 * request's extras.
 */
package app.payment;

import android.os.PersistableBundle;
import app.connect.ServiceRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ApprovalHandler extends Lambda implements Function2 {
    public final Dispatcher handler;
    public final ComponentKey info;
    public final OutgoingMessage output;
    public final ServiceRequest session;

    public ApprovalHandler(Dispatcher handler, OutgoingMessage output, ComponentKey info, ServiceRequest session) {
        super(2);
        this.handler = handler;
        this.output = output;
        this.info = info;
        this.session = session;
    }

    @Override
    public Object invoke(Object response2, Object exception) {
        // The first argument must be a Boolean or null; any other type fails the cast.
        Boolean approved = (Boolean) response2;

        Dispatcher dispatcher = this.handler;

        OutgoingMessage outgoingMessage = this.output;

        outgoingMessage.setPayload(approved);
        outgoingMessage.setFailure(false, exception);
        outgoingMessage.setFresh(true);

        ComponentKey componentKey = this.info;
        // With no session the bundle is left null instead of failing.
        PersistableBundle bundle = this.session != null ? this.session.getExtras() : null;
        outgoingMessage.listener = componentKey;
        outgoingMessage.bundle = bundle;

        // Sent with true, the same flag ReleaseHandler uses; the other result handlers here pass
        // false.
        dispatcher.sendRequest(outgoingMessage, true);
        return Unit.INSTANCE;
    }
}
