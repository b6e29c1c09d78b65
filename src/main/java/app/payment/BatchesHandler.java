/*
 * Callback that takes a list of batch results and an error, puts the list on the outgoing message
 * in the BATCHES state, records the error, and sends the message through the dispatcher.
 */
package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class BatchesHandler extends Lambda implements Function2 {
    public final Dispatcher dispatcher;
    public final OutgoingMessage message;

    public BatchesHandler(Dispatcher dispatcher, OutgoingMessage outgoingMessage) {
        super(2);
        this.dispatcher = dispatcher;
        this.message = outgoingMessage;
    }

    @Override
    public final Object invoke(Object value, Object error) {
        // A non-null value that is not a List throws ClassCastException before anything is sent,
        // while a null value is passed on to setItems as it is.
        List list = (List) value;
        Dispatcher dispatcher = this.dispatcher;
        OutgoingMessage message = this.message;
        message.setItems(list, OutgoingMessage.MessageState.BATCHES);
        message.setFailure(false, error);
        int i = Dispatcher.DEFAULT_ID;
        dispatcher.sendRequest(message, false);
        return Unit.INSTANCE;
    }
}
