package pinentry;

import app.log.RichLogger;
import pinlogging.PinLogger;

/**
 * The logger a native module (the PIN library, "pin") is handed: its log lines go to the session's
 * trace logger under the module's name; slot is the native log level the module is started with
 * (the module's log-level setting, 0 when none is set, as the kernel is started).
 */
public final class PinHandle implements PinLogger {

    public final String module;

    public final RichLogger target;

    public final int slot;

    public PinHandle(String module, RichLogger target, Integer level) {
        this.module = module;
        this.target = target;
        this.slot = level != null ? level.intValue() : 0;
    }

    @Override
    public final void log(String tag, int level, String message) {
        RichLogger logger = this.target;
        if (logger != null && logger.isLoggable(level)) {
            logger.logFormatted(level, "%s/%s: %s", module, tag, message);
        }
    }
}
