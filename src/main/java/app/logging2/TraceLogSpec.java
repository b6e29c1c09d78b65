/*
 * Logcat options for the trace log, with a caller-chosen minimum level and time source. One flag
 * sets both silent and filtered, and LogHub passes the app switch for it. The line limit is 3000.
 */
package app.logging2;

import app.log2.LogCatOptions;

public final class TraceLogSpec extends LogCatOptions {

    public final boolean silent;
    public final boolean filtered;

    public TraceLogSpec(boolean silent, int minLevel, kotlin.jvm.functions.Function0 provider) {
        super(minLevel, provider, 1);
        this.silent = silent;
        this.filtered = silent;
    }

    @Override
    public boolean isSilent() {
        return silent;
    }

    @Override
    public boolean isFiltered() {
        return filtered;
    }

    @Override
    public Integer getLimit() {
        return 3000;
    }
}
