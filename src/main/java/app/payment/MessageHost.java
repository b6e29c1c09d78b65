/*
 * Supplies what outgoing messages need: origin version, message factory, bundle codec, dispatcher
 * factory and logger, plus a fail hook that reports an exception for one client, message id and
 * request.
 */
package app.payment;

import app.config.CodeSet;
import app.connect.IdPair;
import app.connect.ServiceRequest;
import app.connect.Version;

public interface MessageHost {
    Version getOrigin();

    OutgoingMessage.Factory getFactory();

    BundleCodec getBundles();

    SessionInfoFactory getDispatcher();

    void fail(
        final Dispatcher client,
        final IdPair messageId,
        final ServiceRequest serviceRequest,
        final Exception ex
    );

    CodeSet getLogger();
}
