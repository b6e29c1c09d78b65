/*
 * Builds a logger on first use and caches it in a volatile field. The cached logger is returned as
 * long as its scope filter reports not enabled; otherwise it is rebuilt. A rebuild asks the
 * LogConfig's providers for a TaggedLogger, stores its tag as the config name, and wraps a new
 * NamedLogger, that tag, the level and the sink into a Logger. When the config is enabled and the
 * formatter's highest level is loggable, the new logger first logs itself and its sink at that
 * level.
 */
package app.log;

import app.logging2.LogConfig;

import app.ripple.LockedValue;

import log.Logger;
import log.LogScope;

public abstract class LazyLogger implements LoggerProvider {

    public volatile log.Logger cachedLogger;

    @Override
    public final RichLogger getLogger() {

        Logger cached = cachedLogger;
        if (cached != null) {

            // The scope is read under the holder's lock, so a value set by another thread is seen
            // whole.
            LockedValue holder = cached.scopeHolder;
            Object value;
            synchronized (holder.lock) {
                value = holder.value;
            }
            LogScope scope = (LogScope) value;
            LogConfig.NamedLogger filter = (LogConfig.NamedLogger) scope.filter;
            boolean stale = filter.isEnabled();
            if (!stale) {
                return cached;
            }
        }
        // Rebuild the logger from the current factory
        LogConfig logConfig = (LogConfig) this;

        TaggedLogger factory = logConfig.providers.invoke();
        logConfig.name = factory.tag;
        LogConfig.NamedLogger namedLogger = logConfig.new NamedLogger(logConfig.name);
        Logger logger = new Logger(namedLogger, factory.tag, null, factory.level, factory.delegate);

        LevelFormatter lf = logger.printer.config.getInfo().getFormatter();
        int level = lf.getMaxLevel();
        if (logConfig.enabled) {
            boolean isLoggable = logger.isLoggable(level);
            if (isLoggable) {
                LogSink sink = logger.printer.config;
                Object[] args = new Object[]{logger, sink};
                String MAIN = "__A3D7CA66DDD80870D19476A0C47B2D4D__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s";
                log.LogMessage logm = logger.buildMessage(args, MAIN);
                logger.emit(level, logm, logger.getPrefix());
            }
        }
        cachedLogger = logger;

        return logger;
    }

    @Override
    public String toString() {
        String string = "";

        Logger lg = cachedLogger;
        if (lg != null) {
            String text = lg.toString();
            if (text != null) {
                string = text;
            }
        }
        return string;
    }
}
