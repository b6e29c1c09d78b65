/*
 * Callback that makes its first argument, a connection, the message's context, resets the state to
 * REQUEST_ID, and stores the second argument as the failure detail with the flag false. It then
 * sends the shared message through the Dispatcher with false, even when the second argument is
 * null.
 */
package app.payment;

import app.connect.ConnectionId;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StoreRequestUpdater extends Lambda implements Function2 {
    public final Dispatcher worker;
    public final OutgoingMessage builder;

    public StoreRequestUpdater(Dispatcher dispatcher, OutgoingMessage outgoingMessage) {
        super(2);
        this.worker = dispatcher;
        this.builder = outgoingMessage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConnectionId id = (ConnectionId) obj;
        Dispatcher dispatcher = this.worker;
        OutgoingMessage message = this.builder;
        message.contextOverride = id;
        message.status = OutgoingMessage.MessageState.REQUEST_ID;
        message.setFailure(false, obj2);
        int i = Dispatcher.DEFAULT_ID;
        dispatcher.sendRequest(message, false);
        return Unit.INSTANCE;
    }
}
