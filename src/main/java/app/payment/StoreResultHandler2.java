/*
 * Delivers a loyalty transaction result. The callback sets the transaction and any failure on the
 * outgoing message, attaches the request info and the request's extras as listener and bundle, and
 * sends the message immediately with the flag true.
 */
package app.payment;

import android.os.PersistableBundle;
import app.connect.ServiceRequest;
import app.payment3.JobRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StoreResultHandler2 extends Lambda implements Function2 {

    public final Dispatcher dispatcher;

    public final OutgoingMessage result;

    public final ComponentKey state;

    public final ServiceRequest card;

    public StoreResultHandler2(Dispatcher dispatcher, OutgoingMessage callbacks, ComponentKey storedInputState, ServiceRequest serviceRequest) {
        super(2);

        this.dispatcher = dispatcher;
        this.result = callbacks;
        this.state = storedInputState;
        this.card = serviceRequest;
    }

    @Override
    public final Object invoke(Object transaction, Object failure) {
        // The first argument must be a JobRecord or null; any other type throws ClassCastException
        // before anything is sent.
        JobRecord job = (JobRecord) transaction;
        Dispatcher dispatcher = this.dispatcher;
        OutgoingMessage callbacks = this.result;
        callbacks.setTransaction(job);
        callbacks.setFailure(false, failure);
        ComponentKey key = this.state;
        ServiceRequest request = this.card;
        // A null request leaves the bundle null, matching the failure replies that LoyaltyTask
        // builds.
        PersistableBundle bundle = request != null ? request.getExtras() : null;
        callbacks.listener = key;
        callbacks.bundle = bundle;
        dispatcher.sendRequestImmediate(callbacks, true);
        return Unit.INSTANCE;
    }
}
