/*
 * Writes one log entry through the session's reporter and returns a fixed bitmask event. The
 * refund event and the exception arguments are never read. Only the session supplies the logged
 * values: its id from FontUtils.idOf and its scheduler.
 */
package config.flow;

import app.bravilin.ProducerTimeoutException;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import app.font.FontUtils;

/**
 * Handles a refund event by logging the session and emitting a bitmask event.
 */
public final class ErrorLogHandler extends Lambda<SessionEvent.BitmaskEvent> implements Function3<Session, SessionEvent.RefundEvent, ProducerTimeoutException, SessionEvent.BitmaskEvent> {

    public static final ErrorLogHandler INSTANCE = new ErrorLogHandler();

    /** Creates a new instance. */
    public ErrorLogHandler() {
        super(3);
    }

    @Override
    public SessionEvent.BitmaskEvent invoke(Session state, SessionEvent.RefundEvent refundEvent, ProducerTimeoutException err) {
        state.reporter.log(5, "__36DC33473191B9C0F1D7024D7DB6956527A93AA616913939C4563430584F03054CA83C94957E61049C26E04BBEB78FEC__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", FontUtils.idOf(state), state.scheduler);

        // The result always carries 32, a single set bit (bit 5), whatever the inputs are.
        return new SessionEvent.BitmaskEvent(32 /* 00100000 */);
    }

}
