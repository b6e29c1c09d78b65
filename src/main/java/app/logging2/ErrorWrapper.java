/*
 * Holds a wrapped exception in its own cause field and reports Integer.MIN_VALUE as its minimum
 * level, because the constructor always sets code to that constant.
 */
package app.logging2;

import app.log.DefaultLevels;
import app.log2.LogCatOptions;

/**
 Wraps an exception and reports the lowest possible level.
 */
public final class ErrorWrapper extends Throwable implements DefaultLevels {
    public final int code;
    public final Throwable cause;

    public ErrorWrapper(Exception cause) {
        super();
        this.cause = cause;
        LogCatOptions.LogCatLevels defaults = LogCatOptions.defaultLevels;
        this.code = Integer.MIN_VALUE;
    }

    @Override
    public final Integer getMinLevel() {
        return code;
    }

}
