/*
 * Completion callback used by StoreLoader. A non-null second argument is stored as the failure,
 * with the flag false, on the shared OutgoingMessage, and the message is sent with true. A null
 * second argument sends nothing, and the first argument is never read.
 */
package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StoreCompletionCallback extends Lambda implements Function2 {
    public final Dispatcher worker;
    public final OutgoingMessage builder;

    public StoreCompletionCallback(Dispatcher dispatcher, OutgoingMessage outgoingMessage) {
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
