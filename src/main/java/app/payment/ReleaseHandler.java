/*
 * Completion that stays silent on success and reports only failures back through the dispatcher.
 */
package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReleaseHandler extends Lambda implements Function2 {
    public final Dispatcher handler;
    public final OutgoingMessage output;

    public ReleaseHandler(Dispatcher dispatcher, OutgoingMessage message) {
        super(2);
        this.handler = dispatcher;
        this.output = message;
    }

    @Override
    public Object invoke(Object ackRecord, Object exception) {
        if (exception != null) {
            Dispatcher dispatcher = this.handler;
            OutgoingMessage outgoingMessage = this.output;
            outgoingMessage.setFailure(false, exception);
            // Sent with true, as ApprovalHandler does.
            dispatcher.sendRequest(outgoingMessage, true);
        }
        return Unit.INSTANCE;
    }
}
