package app.log;

import androidx.lifecycle.w_2;

import app.logging2.ChannelLog;

public interface LogInfo {

    default int getMinLevel() {
        return getFormatter().getMinLevel();
    }

    default int getMaxLevel() {
        return getFormatter().getMaxLevel();
    }

    /**
     * By default only ChannelLog infos are non-silent and unfiltered; every other info is both
     * silent and filtered.
     */
    default boolean isSilent() {
        return !(this instanceof ChannelLog);
    }

    default Integer getDepth() {
        return null;
    }

    default boolean isFiltered() {
        return !(this instanceof ChannelLog);
    }

    default String getTag() {
        return "-";
    }

    default w_2 getContext() {
        return null;
    }

    boolean isTraced();

    default dh.a_2<tg.h_2<Long, Long>> getTimeSource() {
        // By default the time source is the shared wall-clock supplier.
        return (dh.a_2<tg.h_2<Long, Long>>) (dh.a_2) TimestampSupplier.INSTANCE;
    }

    Integer getLimit();

    LevelFormatter getFormatter();
}
