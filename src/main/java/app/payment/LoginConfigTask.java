/*
 * Deferred task that checks the privileges a configuration request needs, chosen by comparing the
 * dispatcher's peer version with ConnectConstants.type7, and then answers through the dispatcher.
 * A failed check sends the message with the error. A passed check sends an acknowledgement
 * carrying TRUE, marked fresh. The task returns TRUE in both cases.
 */
package app.payment;

import app.context.AlwaysTrueFunction;
import app.error.AppError;
import kotlin.jvm.functions.Function0;
import app.helpers.ComposeUtils;
import id.RemotePrivilege;
import kotlin.jvm.internal.Lambda;
import app.status.Delays;

import java.util.List;

public final class LoginConfigTask extends Lambda implements kotlin.jvm.functions.Function0 {
    public final Dispatcher dispatcher;
    public final RenbeZaHandler handler;
    public final OutgoingMessage message;

    public LoginConfigTask(Dispatcher dispatcher, RenbeZaHandler renbeZaHandler, OutgoingMessage outgoingMessage) {
        super(0);
        this.dispatcher = dispatcher;
        this.handler = renbeZaHandler;
        this.message = outgoingMessage;
    }

    @Override
    public final Object invoke() {
        // Older peers need login and transactions access besides the configuration
        List<RemotePrivilege> privileges = this.dispatcher.config.version.compareTo(ConnectConstants.type7) < 0
                ? Delays.listOf(new RemotePrivilege[]{RemotePrivilege.LOGIN, RemotePrivilege.CONFIG, RemotePrivilege.GET_TRANSACTIONS})
                : Delays.listOf(RemotePrivilege.CONFIG);
        AlwaysTrueFunction alwaysTrueFunction = AlwaysTrueFunction.instance;
        // A non-null AppError means the check failed. The same 30 and always-true function are
        // passed in PaymentDataTask's check.
        AppError error = ComposeUtils.checkPrivilegesCollection(this.handler.host, privileges, null, 30, alwaysTrueFunction);
        if (error != null) {
            Dispatcher dispatcher = this.dispatcher;
            OutgoingMessage getConfig = this.message;
            getConfig.setFailure(false, error);
            dispatcher.sendRequest(getConfig, false);
        } else {
            Dispatcher dispatcher = this.dispatcher;
            OutgoingMessage getConfig = this.message;
            Boolean bool = Boolean.TRUE;
            OutgoingMessage.MessageState messageState = OutgoingMessage.MessageState.ACK;
            getConfig.payload = bool;
            getConfig.status = messageState;
            // setFresh(true) is called only on the acknowledgement path, after payload and status
            // are set. The failure path leaves it untouched.
            getConfig.setFresh(true);
            dispatcher.sendRequest(getConfig, false);
        }
        return Boolean.TRUE;
    }
}
