package app.common2;

import app.log.RichLogger;

/**
 * Runs the delegate; on an Exception, returns whatever the logger returns, or null without a
 * logger.
 */
public final class LoggingCall extends eh.l_2<Object> implements dh.a_2<Object> {

    public final dh.a_2<Object> delegate;
    public final RichLogger logger;

    public LoggingCall(dh.a_2<? extends Object> delegate, RichLogger logger) {
        this.delegate = (dh.a_2<Object>) delegate;
        this.logger = logger;
        super(0);
    }

    @Override
    public Object b() {
        Object result;
        try {
            result = this.delegate.b();
        } catch (Exception ex) {
            Exception exc = ex;
            RichLogger logger = this.logger;
            result = logger != null ? logger.logThrowable(5, exc, "__A469ABBA64DB223FFF1D825F6598AEAA7F647A22965C9F2CDC776F6AF190C059__") : null;
        }
        return result;
    }
}
