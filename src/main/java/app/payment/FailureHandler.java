/*
 * Routes a failed request to Dispatcher.onFailure, first working out which message id the failure
 * belongs to.
 */
package app.payment;

import app.connect.IdPair;
import app.connect.NetworkException;
import app.connect.ServiceRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class FailureHandler extends Lambda implements Function3 {
    public final Dispatcher handler;

    public FailureHandler(Dispatcher dispatcher) {
        super(3);
        this.handler = dispatcher;
    }

    @Override
    public Object invoke(Object client, Object request, Object exception) {
        ServiceRequest serviceRequest = (ServiceRequest) request;
        Exception exception2 = (Exception) exception;

        Dispatcher dispatcher = this.handler;

        IdPair idPair = null;
        IdPair id;
        // The id comes from the first source that has one. It is the request's own id; otherwise
        // the id of the request wrapped in a NetworkException; otherwise null. For example, a
        // non-network exception with no request yields a null id.
        if (serviceRequest != null && (id = serviceRequest.getId()) != null) {
            idPair = id;
        } else {
            NetworkException networkException;
            if (exception2 instanceof NetworkException) {
                networkException = (NetworkException) exception2;
            } else {
                networkException = null;
            }

            if (networkException != null) {
                idPair = networkException.request.getId();
            }
        }

        Dispatcher.onFailure(dispatcher, idPair, serviceRequest, exception2);
        return Unit.INSTANCE;
    }
}
