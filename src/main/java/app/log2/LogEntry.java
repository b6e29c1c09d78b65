/*
 * Queue item for FileLogWriter. The LogMessage base keeps the message text, throwable and argument
 * values. This class adds the caller info the JSON line is built from and the optional extra field
 * map written inside values. The request context is accepted but not stored.
 */
package app.log2;

import java.util.LinkedHashMap;
import java.util.Map;

import app.log.CallerInfo;
import app.log.LogRequest;
import log.LogMessage;

public final class LogEntry extends LogMessage {

    public final CallerInfo callerInfo;

    public final Map<String, Object> fields;

    public LogEntry(LogRequest context, CallerInfo callerInfo, String message, Throwable throwable, LinkedHashMap mapper, Object[] values) {
        super(message, throwable, values);
        this.callerInfo = callerInfo;
        this.fields = mapper;
    }
}
