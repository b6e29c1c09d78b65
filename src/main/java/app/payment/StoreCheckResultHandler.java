/*
 * One-argument callback that reads a flag from the service request and logs an error when the flag
 * is not TRUE or an exception was captured. It then cancels the dispatcher's work tagged with the
 * captured connection's text value. It always returns TRUE, so the caller sees the check as
 * handled even after logging.
 */
package app.payment;

import app.config.BundleAccessors;
import app.connect.ConnectionId;
import app.connect.ServiceRequest;
import app.font.FontUtils;
import app.log.RichLogger;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreCheckResultHandler extends Lambda implements Function1 {
    public final ServiceRequest cursor;
    public final Exception error;
    public final Dispatcher worker;
    public final ConnectionId task;

    public StoreCheckResultHandler(ServiceRequest serviceRequest, Exception exc, Dispatcher dispatcher, ConnectionId connectionId) {
        super(1);
        this.cursor = serviceRequest;
        this.error = exc;
        this.worker = dispatcher;
        this.task = connectionId;
    }

    @Override
    public final Object invoke(Object obj) {
        ConnectionId id = (ConnectionId) obj;
        Boolean bool = (Boolean) BundleAccessors.BundleKeys.readStringFromBundle(BundleAccessors.instance, this.cursor, null, 3);
        // The log fires when the value is null or false, and also whenever an error was captured,
        // even if the value is TRUE.
        if (!Intrinsics.areEqual(bool, Boolean.TRUE) || this.error != null) {
            RichLogger richLogger = this.worker.log;
            Throwable th = this.error;
            Object[] objArr = new Object[2];
            objArr[0] = this.task;
            Object detail = bool;
            // When no value was read, the exception message fills the second format slot; with
            // neither, null is logged.
            if (bool == null) {
                detail = th == null ? null : th.getMessage();
            }
            objArr[1] = detail;
            richLogger.logErrorWithCause(5, th, "__BC3498FDA11AC7D7930AEB5BF8C1B2EDD3892C188A5C8CBB43E0C1400EC42A3D__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", objArr);
        }
        Dispatcher dispatcher = this.worker;
        // Cancellation happens on every path, after the optional log. It uses the task captured at
        // construction, not the argument.
        String textValue = FontUtils.getTextValue(this.task);
        dispatcher.cancelByTag(textValue);
        return Boolean.TRUE;
    }
}
