/*
 * File log settings for the trace log, built in LogHub from a TraceLogSpec and the cloud switch.
 * The level formatter, minimum level and time source are copied from the spec. Filtered comes from
 * the second argument rather than the spec's own flag. Silent is fixed true, traced is false and
 * there is no limit.
 */
package app.logging2;

import app.log.LevelFormatter;
import app.log.LogInfo;
import app.log2.LogCatOptions;

public final class TraceLogConfig implements LogInfo {

    public final LogCatOptions.LogCatLevels delegate;

    public final int level;

    public final kotlin.jvm.functions.Function0<kotlin.Pair<Long, Long>> provider;

    public final boolean filtered;

    public TraceLogConfig(TraceLogSpec info, boolean filtered) {
        this.delegate = info.levels;
        this.level = info.level;
        this.provider = info.timeProvider;
        this.filtered = filtered;
    }

    @Override
    public Integer getLimit() {
        return null;
    }

    @Override
    public boolean isFiltered() {
        return filtered;
    }

    @Override
    public LevelFormatter getFormatter() {
        return delegate;
    }

    @Override
    public kotlin.jvm.functions.Function0<kotlin.Pair<Long, Long>> getTimeSource() {
        return provider;
    }

    @Override
    public boolean isSilent() {
        return true;
    }

    @Override
    public boolean isTraced() {
        return false;
    }

    @Override
    public int getMinLevel() {
        // In LogHub this is the settings trace level, or 2 with the cloud switch on and 5
        // otherwise.
        return level;
    }
}
