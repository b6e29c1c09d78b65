/*
 * Same shape as the completion callback: a non-null second argument is stored as the failure, flag
 * false, on the captured OutgoingMessage, which is then sent with true. A null argument does
 * nothing.
 */
package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StoreDeliveryCallback extends Lambda implements Function2 {
    public final Dispatcher worker;
    public final OutgoingMessage builder;

    public StoreDeliveryCallback(Dispatcher dispatcher, OutgoingMessage outgoingMessage) {
        super(2);
        this.worker = dispatcher;
        this.builder = outgoingMessage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (obj2 != null) {
            Dispatcher dispatcher = this.worker;
            OutgoingMessage message = this.builder;
            message.setFailure(false, obj2);
            dispatcher.sendRequest(message, true);
        }
        return Unit.INSTANCE;
    }
}
