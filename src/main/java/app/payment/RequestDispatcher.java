/*
 * Contract for dispatching a remote request. The client, session host, event reporter, request
 * code, connection, an exception and a request-specific argument go in, and the callback receives
 * a result value and an error with which it builds the reply. The Boolean result is handed back to
 * callers. Every default method passes its arguments unchanged to dispatchRequest, so an
 * implementation that overrides only dispatchRequest serves them all.
 */
package app.payment;

import kotlin.Unit;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.context.SessionHost;
import app.core.Disposable;
import kotlin.jvm.functions.Function2;

public interface RequestDispatcher extends Disposable {
    <T> Boolean dispatchRequest(Dispatcher.Client2 client2, SessionHost sessionHost, Function2<? super IdPair, Object, Unit> reporter, IdPair idPair, ConnectionId connectionId, Exception exc, Object argument, Function2<? super T, Object, Unit> callback);

    /** The dispatch of a request whose reply the callback builds: dispatchRequest. */
    default <T> Boolean dispatch(Dispatcher.Client2 client2, SessionHost sessionHost, Function2<? super IdPair, Object, Unit> reporter, IdPair idPair, ConnectionId connectionId, Exception exc, Object argument, Function2<? super T, Object, Unit> callback) {
        // Overriding one of these defaults changes only that entry point; the others keep calling
        // dispatchRequest.
        return dispatchRequest(client2, sessionHost, reporter, idPair, connectionId, exc, argument, callback);
    }

    /** A purchase update with the final amount (a Pair of amount and status): dispatchRequest. */
    default <T> Boolean requestFinalAmount(Dispatcher.Client2 client2, SessionHost sessionHost, Function2<? super IdPair, Object, Unit> reporter, IdPair idPair, ConnectionId connectionId, Exception exc, Object argument, Function2<? super T, Object, Unit> callback) {
        return dispatchRequest(client2, sessionHost, reporter, idPair, connectionId, exc, argument, callback);
    }

    /** A payment with its loyalty values (a List): dispatchRequest. */
    default <T> Boolean requestLoyalty(Dispatcher.Client2 client2, SessionHost sessionHost, Function2<? super IdPair, Object, Unit> reporter, IdPair idPair, ConnectionId connectionId, Exception exc, Object argument, Function2<? super T, Object, Unit> callback) {
        return dispatchRequest(client2, sessionHost, reporter, idPair, connectionId, exc, argument, callback);
    }

    /** A store-PIN request with the profile value: dispatchRequest. */
    default <T> Boolean requestStorePin(Dispatcher.Client2 client2, SessionHost sessionHost, Function2<? super IdPair, Object, Unit> reporter, IdPair idPair, ConnectionId connectionId, Exception exc, Object argument, Function2<? super T, Object, Unit> callback) {
        return dispatchRequest(client2, sessionHost, reporter, idPair, connectionId, exc, argument, callback);
    }
}
