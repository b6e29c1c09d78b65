package logging;

import io.renbeza.skm.RemoteLogger;

import logbridge.AppLogger;

/**
 * The session-key library's remote logger: passes its native log lines on to the app's logger.
 */
public class RemoteLoggerImpl implements RemoteLogger {
    public final AppLogger target;

    public RemoteLoggerImpl(AppLogger target) {
        this.target = target;
    }

    public void log(String tag, int level, String message) {
        target.log(tag, level, message);
    }
}
