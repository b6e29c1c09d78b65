/*
 * File log settings for the app log, built in LogHub from a LocalLogConfig. Only the level
 * formatter and time source come from that config. Limit, silent, filtered, traced and minimum
 * level are fixed here, whatever the source's flags are.
 */
package app.logging2;

import app.log.LevelFormatter;
import app.log.LogInfo;
import app.log2.LogCatOptions;

public final class PlainLogConfig implements LogInfo {

    public final LogCatOptions.LogCatLevels levels;

    public final kotlin.jvm.functions.Function0<kotlin.Pair<Long, Long>> timeProvider;

    public PlainLogConfig(LocalLogConfig source) {
        this.levels = source.levels;
        this.timeProvider = source.timeProvider;
    }

    /**
     * There is no line limit, although the LocalLogConfig it comes from reports 3000.
     */
    @Override
    public Integer getLimit() {
        return null;
    }

    @Override
    public boolean isFiltered() {
        return true;
    }

    @Override
    public LevelFormatter getFormatter() {
        return this.levels;
    }

    @Override
    public kotlin.jvm.functions.Function0<kotlin.Pair<Long, Long>> getTimeSource() {
        return this.timeProvider;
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
        // Level 4 matches the minimum that LocalLogConfig passes to its parent.
        return 4;
    }
}
