/*
 * Logs one counter step of a LoggingMetric through that metric's logger and level, without storing
 * any count.
 */
package app.metrics;

import app.log.LogMessage;
import app.log.RichLogger;
import app.logentry.LogEntry;
import kotlin.Unit;

public final class MetricLogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final LoggingMetric metric;
    public final String name;
    public final long delta;

    public MetricLogAction(LoggingMetric metric, String str) {
        super(1);
        this.metric = metric;
        this.name = str;
        // The step is fixed at one, so the line always reads with a plus sign: metric "pay" and
        // key "retry" give pay.retry += 1.
        this.delta = 1L;
    }

    @Override
    public Object invoke(Object it) {
        LoggingMetric owner = this.metric;
        String name = owner.name;
        String metric = this.name;
        long delta = this.delta;
        RichLogger logger = owner.logger;
        int level = owner.getMinLevel();
        // Nothing is built when the logger is missing or the level is not loggable.
        if (logger != null
                && logger.isLoggable(level)) {
            // A negative delta prints as a minus sign and its absolute size, so -2 would read -=
            // 2.
            LogEntry message = logger.buildMessage(new Object[]{
                    name,
                    metric,
                    delta < 0
                            ? "-"
                            : "+",
                    Math.abs(delta)
            }, "%s.%s %s= %d");
            if (message instanceof LogMessage) {
                logger.logRecord(level, message, logger.getPrefix());
            } else if (message != null) {
                logger.logValue(level, message, logger.getPrefix());
            }
        }
        return Unit.INSTANCE;
    }
}
