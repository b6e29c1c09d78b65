/*
 * Formats a value as its Named label when it is Named and either verbose is set or the caller at
 * that level is loggable at DEBUG; otherwise uses toString.
 */
package app.logging2;

import android.util.Log;

import app.context.Named;
import app.log.LevelAware;
import app.log.MessageFormatter;

public final class ValueFormatter implements MessageFormatter {

    @Override
    public final String format(LevelAware caller, int level, Object value, boolean verbose) {
        return ((value instanceof Named) && (verbose || caller.withLevel(level).isLoggable(Log.DEBUG))) ? ((Named) value).getLabel() : value.toString();
    }

    @Override
    public final String toString() {
        return String.valueOf(Log.DEBUG);
    }

}
