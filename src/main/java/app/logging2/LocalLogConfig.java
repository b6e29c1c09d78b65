/*
 * Logcat options for the app log, with minimum level 4 and the hub's time source. One flag sets
 * both silent and filtered, and LogHub passes the app-or-cloud switch for it. The line limit is
 * 3000.
 */
package app.logging2;

import app.log2.LogCatOptions;

public final class LocalLogConfig extends LogCatOptions {

    public final boolean silent;
    public final boolean filtered;

    public LocalLogConfig(kotlin.jvm.functions.Function0 timestampProvider, boolean silent) {
        super(4, timestampProvider, 1);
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
