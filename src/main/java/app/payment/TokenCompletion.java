/*
 * Deferred step that reads a transaction id from a service request and, for remote-sourced
 * requests, a locale. It then dispatches them, with ResultHandler reporting the outcome. Without a
 * transaction id it answers at once with a failure message instead of dispatching.
 */
package app.payment;

import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ServiceRequest;
import app.payment2.Tier;
import java.util.Locale;
import java.util.UUID;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TokenCompletion extends Lambda implements Function1 {
    public final ConnectionId options;
    public final IdPair payload;
    public final OutgoingMessage observer;
    public final Dispatcher.Client2 callback;
    public final Function2<IdPair, Object, Unit> request;
    public final Exception error;
    public final ServiceRequest session;
    public final UploadRequestHandler handler;
    public final Dispatcher listener;

    public TokenCompletion(ServiceRequest session, IdPair payload, ConnectionId options, Dispatcher.Client2 callback, Dispatcher listener, UploadRequestHandler handler, OutgoingMessage observer, Exception error, RequestEventReporter request) {
        super(1);
        this.handler = handler;
        this.session = session;
        this.listener = listener;
        this.observer = observer;
        this.callback = callback;
        this.request = request;
        this.payload = payload;
        this.options = options;
        this.error = error;
    }

    @Override
    public Object invoke(Object connectionId) {
        Locale locale;
        TransactionSerializer transactionSerializer = this.handler.session;
        ServiceRequest serviceRequest = this.session;
        transactionSerializer.getClass();
        UUID value2 = TransactionSerializer.readUuid(serviceRequest);
        TransactionSerializer serializer = this.handler.session;
        ServiceRequest session = this.session;
        serializer.getClass();
        // Only the remote tier gets a locale; any other source sends null in that slot.
        boolean isRemote = TransactionSerializer.readSource(session) == Tier.REMOTE;
        if (isRemote) {
            TransactionSerializer transactionSerializer2 = this.handler.session;
            ServiceRequest serviceRequest2 = this.session;
            transactionSerializer2.getClass();
            locale = TransactionSerializer.readLocale2(serviceRequest2);
            // A remote request without its own locale uses the configured remote locale.
            if (locale == null) {
                locale = this.handler.config.getLocaleSettings().getRemoteLocale();
            }
        } else {
            locale = null;
        }
        // The locale is resolved before this check, so settings are still read for a request that
        // then fails.
        if (value2 == null) {
            Dispatcher dispatcher = this.listener;
            OutgoingMessage outgoingMessage = this.observer;
            // The failure goes back through the same dispatcher and message the success path would
            // use, and invoke returns null instead of a dispatch result.
            outgoingMessage.setFailure(false, "missing transaction request id");
            int i = Dispatcher.DEFAULT_ID;
            dispatcher.sendRequest(outgoingMessage, false);
            return null;
        }
        UploadRequestHandler uploadRequestHandler = this.handler;
        // Pair order is transaction id, then locale.
        return uploadRequestHandler.dispatcher.dispatch(this.callback, uploadRequestHandler.config, this.request, this.payload, this.options, this.error, new Pair<>(value2, locale), new ResultHandler(this.listener, this.observer));
    }
}
