/*
 * Completion callback that StoreLoadRequest passes on. It fills the shared OutgoingMessage with
 * the returned TerminalInfo in STORE state, marks it fresh, and attaches the component key as
 * listener and the request's extras as bundle. It then sends the message through the Dispatcher
 * with true.
 */
package app.payment;

import android.os.PersistableBundle;
import app.connect.ServiceRequest;
import app.payment3.TerminalInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StoreBundleSaver extends Lambda implements Function2 {
    public final Dispatcher worker;
    public final OutgoingMessage builder;
    public final ComponentKey sink;
    public final ServiceRequest cursor;

    public StoreBundleSaver(Dispatcher dispatcher, OutgoingMessage outgoingMessage, ComponentKey componentKey, ServiceRequest serviceRequest) {
        super(2);
        this.worker = dispatcher;
        this.builder = outgoingMessage;
        this.sink = componentKey;
        this.cursor = serviceRequest;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TerminalInfo info = (TerminalInfo) obj;
        Dispatcher dispatcher = this.worker;
        OutgoingMessage message = this.builder;
        message.payload = info;
        message.status = OutgoingMessage.MessageState.STORE;
        // The second argument is stored as the failure detail, with the flag false, whether or not
        // it is null.
        message.setFailure(false, obj2);
        message.setFresh(true);
        ComponentKey key = this.sink;
        ServiceRequest request = this.cursor;
        // A null request leaves the bundle null instead of throwing.
        PersistableBundle extras = request != null ? request.getExtras() : null;
        message.listener = key;
        message.bundle = extras;
        dispatcher.sendRequest(message, true);
        return Unit.INSTANCE;
    }
}
