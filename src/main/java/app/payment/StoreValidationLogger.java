/*
 * Does the same check as the result handler but without cancelling anything. A missing bundle
 * value or a captured error is logged with the task and either the value or the exception message,
 * and TRUE is always returned.
 */
package app.payment;

import app.config.BundleAccessors;
import app.connect.ConnectionId;
import app.connect.ServiceRequest;
import app.log.RichLogger;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StoreValidationLogger extends Lambda implements Function1 {
    public final ServiceRequest cursor;
    public final Exception error;
    public final Dispatcher worker;
    public final ConnectionId task;

    public StoreValidationLogger(ServiceRequest serviceRequest, Exception exc, Dispatcher dispatcher, ConnectionId connectionId) {
        super(1);
        this.cursor = serviceRequest;
        this.error = exc;
        this.worker = dispatcher;
        this.task = connectionId;
    }

    @Override
    public final Object invoke(Object obj) {
        ConnectionId id = (ConnectionId) obj;
        Object readStringFromBundle = BundleAccessors.BundleKeys.readStringFromBundle(BundleAccessors.instance, this.cursor, null, 3);
        // Only a null value triggers the log on its own; any non-null value passes, unlike the
        // TRUE comparison in the result handler.
        if (readStringFromBundle == null || this.error != null) {
            RichLogger richLogger = this.worker.log;
            Throwable th = this.error;
            Object[] objArr = new Object[2];
            objArr[0] = this.task;
            if (readStringFromBundle == null) {
                // Without a value the exception message is used instead; if there is no error
                // either, null is logged.
                readStringFromBundle = th == null ? null : th.getMessage();
            }
            objArr[1] = readStringFromBundle;
            richLogger.logErrorWithCause(5, th, "__BC3498FDA11AC7D7930AEB5BF8C1B2EDB32B5EF1CDEE7EB9AD24EE001535DB50__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", objArr);
        }
        return Boolean.TRUE;
    }
}
