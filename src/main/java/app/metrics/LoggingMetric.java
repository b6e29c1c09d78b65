/*
 * Turns metric writes into trace log lines instead of storing them. The constructor derives a
 * logger named "trace" whose level is the id passed in, and getMinLevel returns that same id, so
 * id is the level every line is logged at. startTime doubles as the enabled flag: setEnabled(true)
 * sets it and setEnabled(false) clears it, and each change is logged. Value writes and increments
 * are wrapped in actions handed with this metric to ResponseMappers.runIfActive, and increments go
 * through MetricLogAction.
 */
package app.metrics;

import app.font.FontUtils;
import app.log.DefaultLevels;
import app.log.LogMessage;
import app.log.RichLogger;
import app.logentry.LogEntry;
import app.parser.ResponseMappers;
import kotlin.Unit;

public final class LoggingMetric implements Metric, DefaultLevels {

    public final RichLogger logger;
    public final String name;
    /**
     * Start time in milliseconds while enabled, null while disabled; read and written under this
     * object's lock.
     */
    public Long startTime;
    public final int id;

    public LoggingMetric(String name, RichLogger rootLogger, int id) {
        this.name = name;
        this.id = id;
        this.logger = rootLogger
                .withName("trace")
                .withLevel(getMinLevel());
    }

    @Override
    public void setString(String key, String value) {
        final class SetStringAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            SetStringAction() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                RichLogger logger = LoggingMetric.this.logger;
                int level = LoggingMetric.this.getMinLevel();
                Object[] args = {
                        LoggingMetric.this.name, key, value
                };
                // Null or blank strings are not logged; a value "ok" for key "status" on metric
                // "pay" gives the line pay.status = ok.
                boolean valid = (value == null || kotlin.text.StringsKt.isBlank(value)) ? false : true;
                if (logger != null
                        && valid
                        && logger.isLoggable(level)) {
                    // A LogMessage goes to logRecord, any other non-null entry goes to logValue,
                    // and a null entry is dropped; every logging branch in this class follows the
                    // same rule.
                    LogEntry message = logger.buildMessage(args, "%s.%s = %s");
                    if (message instanceof LogMessage) {
                        logger.logRecord(level, message, logger.getPrefix());
                    } else if (message != null) {
                        logger.logValue(level, message, logger.getPrefix());
                    }
                }
                return Unit.INSTANCE;
            }
        }
        ResponseMappers.runIfActive(this, new SetStringAction());
    }

    @Override
    public void setLong(String key, Long value) {
        final class SetLongAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            SetLongAction() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                RichLogger logger = LoggingMetric.this.logger;
                int level = LoggingMetric.this.getMinLevel();
                // Only null is skipped; zero and negative values are logged, so setLong("ms", 0L)
                // yields name.ms = 0.
                boolean valid = value != null;
                Object[] args = {
                        LoggingMetric.this.name, key, value
                };
                if (logger != null
                        && valid
                        && logger.isLoggable(level)) {
                    LogEntry message = logger.buildMessage(args, "%s.%s = %d");
                    if (message instanceof LogMessage) {
                        logger.logRecord(level, message, logger.getPrefix());
                    } else if (message != null) {
                        logger.logValue(level, message, logger.getPrefix());
                    }
                }
                return Unit.INSTANCE;
            }
        }
        ResponseMappers.runIfActive(this, new SetLongAction());
    }

    @Override
    public Metric combine(Metric other) {
        // Combining with a different metric requires the same name, or CompositeMetric's
        // constructor throws.
        return kotlin.jvm.internal.Intrinsics.areEqual(this, other) || other == null
                ? this
                : new CompositeMetric(this, other);
    }

    @Override
    public String toString() {
        // The description carries no fields, only the enabled state.
        return FontUtils.describeWithArgs(this, new Object[]{ }, this.isEnabled());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Integer getMinLevel() {
        return id;
    }

    @Override
    public boolean isEnabled() {
        synchronized (this) {
            return startTime != null;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        synchronized (this) {
            Long time;
            // Enabling an already enabled metric changes nothing and logs nothing, so the first
            // start time is kept.
            if (enabled) {
                time = startTime;
                if (time == null) {
                    startTime = System.currentTimeMillis();
                    RichLogger logger = this.logger;
                    int level = getMinLevel();
                    Object[] args = {
                            name, "enabled"
                    };
                    if (logger != null
                            && logger.isLoggable(level)) {
                        LogEntry message = logger.buildMessage(args, "%s = %s");
                        if (message instanceof LogMessage) {
                            logger.logRecord(level, message, logger.getPrefix());
                        } else if (message != null) {
                            logger.logValue(level, message, logger.getPrefix());
                        }
                    }
                }
            } else {
                time = startTime;
                // Disabling logs the elapsed run time: started at 1000 and stopped at 1250 gives
                // name = disabled: 250ms. Disabling an already disabled metric is silent.
                if (time != null) {
                    // startTime is cleared before logging, so isEnabled reports false even if the
                    // log call throws.
                    startTime = null;
                    RichLogger logger = this.logger;
                    int level = getMinLevel();
                    Object[] args = {
                            name, "disabled", System.currentTimeMillis() - time
                    };
                    if (logger != null
                            && logger.isLoggable(level)) {
                        LogEntry message = logger.buildMessage(args, "%s = %s: %dms");
                        if (message instanceof LogMessage) {
                            logger.logRecord(level, message, logger.getPrefix());
                        } else if (message != null) {
                            logger.logValue(level, message, logger.getPrefix());
                        }
                    }
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void increment(String key) {
        // Each call logs one step of +1 through MetricLogAction; nothing is counted or kept here.
        ResponseMappers.runIfActive(this, new MetricLogAction(this, key));
    }
}
