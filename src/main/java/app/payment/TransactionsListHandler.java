/*
 * Callback used by PaymentResultHandler. It puts the dispatched transaction list on the outgoing
 * message in the TRANSACTIONS state, records the error and sends the message.
 */
package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class TransactionsListHandler extends Lambda implements Function2 {
    public final Dispatcher $jobScope;
    public final OutgoingMessage $sink;

    public TransactionsListHandler(Dispatcher dispatcher, OutgoingMessage outgoingMessage) {
        super(2);
        this.$jobScope = dispatcher;
        this.$sink = outgoingMessage;
    }

    @Override
    public final Object invoke(Object value, Object error) {
        // A non-null value that is not a List throws ClassCastException before anything is sent,
        // while a null value is passed on to setItems as it is.
        List list = (List) value;
        Dispatcher dispatcher = this.$jobScope;
        OutgoingMessage sink = this.$sink;
        sink.setItems(list, OutgoingMessage.MessageState.TRANSACTIONS);
        sink.setFailure(false, error);
        int i = Dispatcher.DEFAULT_ID;
        dispatcher.sendRequest(sink, false);
        return Unit.INSTANCE;
    }
}
