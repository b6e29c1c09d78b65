/*
 * Reports a failed completion back to the requester: when the second argument is non-null, the
 * callback marks the stored outgoing message as failed and sends it immediately with the flag
 * true.
 */
package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CompletionHandler extends Lambda implements Function2 {

    public final Dispatcher dispatcher;

    public final OutgoingMessage result;

    public CompletionHandler(Dispatcher dispatcher, OutgoingMessage callbacks) {
        super(2);

        this.dispatcher = dispatcher;
        this.result = callbacks;
    }

    @Override
    public final Object invoke(Object value, Object failure) {
        Object exception = failure;
        if (exception != null) {
            Dispatcher dispatcher = this.dispatcher;
            OutgoingMessage callbacks = this.result;
            callbacks.setFailure(false, exception);
            dispatcher.sendRequestImmediate(callbacks, true);
        }

        return Unit.INSTANCE;
    }
}
