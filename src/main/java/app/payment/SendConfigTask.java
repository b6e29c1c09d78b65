/*
 * Deferred task that checks the single CONFIG privilege on the handler's host and replies through
 * the dispatcher. When the check fails it sends the error; when it passes it sends an
 * acknowledgement carrying TRUE, marked fresh. It returns TRUE either way, and unlike
 * LoginConfigTask it never asks for LOGIN or GET_TRANSACTIONS.
 */
package app.payment;

import app.error.AppError;
import kotlin.jvm.functions.Function0;
import app.helpers.ComposeUtils;
import id.RemotePrivilege;
import kotlin.jvm.internal.Lambda;

public final class SendConfigTask extends Lambda implements kotlin.jvm.functions.Function0 {
    public final RenbeZaHandler handler;
    public final Dispatcher dispatcher;
    public final OutgoingMessage message;

    public SendConfigTask(Dispatcher dispatcher, RenbeZaHandler handler, OutgoingMessage message) {
        super(0);
        this.handler = handler;
        this.dispatcher = dispatcher;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        AppError error = ComposeUtils.checkPrivilegeForId(this.handler.host, RemotePrivilege.CONFIG, null);
        if (error != null) {
            Dispatcher dispatcher = this.dispatcher;
            OutgoingMessage message = this.message;
            message.setFailure(false, error);
            int i = Dispatcher.DEFAULT_ID;
            dispatcher.sendRequest(message, false);
        } else {
            Dispatcher dispatcher = this.dispatcher;
            OutgoingMessage message = this.message;
            Boolean bool = Boolean.TRUE;
            OutgoingMessage.MessageState messageState = OutgoingMessage.MessageState.ACK;
            message.payload = bool;
            message.status = messageState;
            // Payload and status are set before setFresh and the send, so the message goes out
            // complete.
            message.setFresh(true);
            int i = Dispatcher.DEFAULT_ID;
            dispatcher.sendRequest(message, false);
        }
        return Boolean.TRUE;
    }
}
