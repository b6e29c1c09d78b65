/*
 * Wraps a zero-argument function so that an Exception it throws is logged at level 5 instead of
 * propagating. The call then returns the logger's result, or null when there is no logger.
 */
package app.common2;

import app.log.RichLogger;

public final class LoggingCall extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {

    public final kotlin.jvm.functions.Function0<Object> delegate;
    public final RichLogger logger;

    public LoggingCall(kotlin.jvm.functions.Function0<? extends Object> delegate, RichLogger logger) {
        super(0);
        this.delegate = (kotlin.jvm.functions.Function0<Object>) delegate;
        this.logger = logger;
    }

    @Override
    public Object invoke() {
        Object result;
        try {
            // Errors that are not Exceptions are not caught and still propagate to the caller.
            result = this.delegate.invoke();
        } catch (Exception ex) {
            Exception exc = ex;
            RichLogger logger = this.logger;
            // With no logger the failure is swallowed without a trace and null is returned.
            result = logger != null ? logger.logThrowable(5, exc, "__A469ABBA64DB223FFF1D825F6598AEAA7F647A22965C9F2CDC776F6AF190C059__") : null;
        }
        return result;
    }
}
