/*
 * Level defaults for a log request. The level is 1, and when the owning LogConfig is verbose, the
 * minimum level and the loggable check come from the shared default format.
 */
package app.log;

import app.logging2.LogConfig;

import log.Leveler;

public interface LogRequest extends DefaultLevels {

    @Override
    default Integer getLevel() {
        int level = 1;
        return level;
    }

    @Override
    default Integer getMinLevel() {
        // The cast assumes every implementor is a LogConfig.NamedLogger; any other implementor
        // throws ClassCastException.
        boolean verbose = ((LogConfig.NamedLogger) this).outer.verbose;
        Leveler defaultFormat = null;
        if (verbose) {
            defaultFormat = LogConfig.defaultFormat;
        }
        return defaultFormat != null ? defaultFormat.level : null;
    }

    default boolean isLoggable(int level, LevelAware levelAware) {
        boolean verbose = ((LogConfig.NamedLogger) this).outer.verbose;
        LevelAware defaultFormat = null;
        if (verbose) {
            defaultFormat = LogConfig.defaultFormat;
        }
        return (defaultFormat != null ? defaultFormat : levelAware).isLoggable(level);
    }
}
