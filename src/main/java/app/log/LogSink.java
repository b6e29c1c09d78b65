/*
 * A log destination. combineWith tees two distinct sinks, but returns this sink when it is
 * combined with itself.
 */
package app.log;

public interface LogSink {

    void log(LogRequest request, CallerInfo caller, String message, Throwable throwable, Object... args);

    LogInfo getInfo();

    default LogSink combineWith(LogSink other) {
        return other != this ? (new TeeLogger(this, other)) : this;
    }
}
