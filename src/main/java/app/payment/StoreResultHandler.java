/*
 * Stores terminal information on the outgoing message, marks it with the STORE state and sends it
 * through the dispatcher.
 */
package app.payment;

import app.payment3.TerminalInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StoreResultHandler extends Lambda implements Function2 {
    public final Dispatcher handler;
    public final OutgoingMessage output;

    public StoreResultHandler(Dispatcher listener, OutgoingMessage message) {
        super(2);
        this.handler = listener;
        this.output = message;
    }

    @Override
    public Object invoke(Object terminalInformation, Object exception) {
        TerminalInfo terminalInformation2 = (TerminalInfo) terminalInformation;
        Dispatcher dispatcher = this.handler;
        OutgoingMessage outgoingMessage = this.output;
        // The first argument must be TerminalInfo or null; payload and status are written as
        // fields, not through setters.
        outgoingMessage.payload = terminalInformation2;
        outgoingMessage.status = OutgoingMessage.MessageState.STORE;
        outgoingMessage.setFailure(false, exception);
        int i = Dispatcher.DEFAULT_ID;
        dispatcher.sendRequest(outgoingMessage, false);
        return Unit.INSTANCE;
    }
}
