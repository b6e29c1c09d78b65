package rd;

import app.context.SessionHost;
import app.crash.CrashReporter;
import app.log.CallerInfo;
import app.log.LogInfo;
import app.log.LogRequest;
import app.log.LogSink;
import app.log2.LogCatOptions;

/**
 * The trace logger's session sink (LogHub): each line goes into the session's crash reports
 * (the Crashlytics log of CrashReporter), so a report carries the lines that led to it. A session
 * without crash reporting writes nothing here.
 */
public final class SessionLogSink implements LogSink {
    public final SessionHost session;
    public final LogCatOptions options;

    public SessionLogSink(SessionHost session, LogCatOptions options) {
        this.session = session;
        this.options = options;
    }

    @Override
    public final LogInfo getInfo() {
        return options;
    }

    @Override
    public final void log(LogRequest request, CallerInfo caller, String message, Throwable throwable, Object... args) {
        CrashReporter reporter = session.getCrashReporter();
        if (reporter == null) {
            return;
        }
        // The line names its level and source class, as logcat would show them.
        String line = caller.getLineNumber() + " " + caller.getClassName() + ": " + message;
        if (throwable != null) {
            line = line + " (" + throwable + ")";
        }
        reporter.crashlytics.log(line);
    }
}
