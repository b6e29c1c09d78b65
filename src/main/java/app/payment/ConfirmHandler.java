/*
 * Handles a confirmation result. When a message id was supplied, it reports the Boolean
 * acknowledgement and any exception back through the dispatcher. On a true acknowledgement it also
 * cancels work tagged with the connection's text value.
 */
package app.payment;

import app.connect.ConnectionId;
import app.connect.IdPair;
import app.font.FontUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfirmHandler extends Lambda implements Function2 {
    public final Dispatcher handler;
    public final OutgoingMessage output;
    public final ConnectionId session;
    public final IdPair payload;

    public ConfirmHandler(IdPair messageId, Dispatcher dispatcher, OutgoingMessage message, ConnectionId connection) {
        super(2);
        this.payload = messageId;
        this.handler = dispatcher;
        this.output = message;
        this.session = connection;
    }

    @Override
    public Object invoke(Object ackRecord, Object exception) {

        Boolean ack = (Boolean) ackRecord;

        // Without a message id there is nothing to answer, so only the cancellation step below can
        // run.
        if (this.payload != null) {
            Dispatcher dispatcher = this.handler;
            OutgoingMessage outgoingMessage = this.output;
            outgoingMessage.setAck(ack);
            outgoingMessage.setFailure(false, exception);
            int i = Dispatcher.DEFAULT_ID;
            dispatcher.sendRequest(outgoingMessage, false);
        }

        // areEqual tolerates a null ack, so null and false both skip the cancellation; only
        // Boolean.TRUE cancels.
        if (Intrinsics.areEqual(ack, Boolean.TRUE)) {
            Dispatcher dispatcher2 = this.handler;
            dispatcher2.cancelByTag(FontUtils.getTextValue(this.session));
        }

        return Unit.INSTANCE;
    }
}
