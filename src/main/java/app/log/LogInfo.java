/*
 * Describes a log sink's settings and gives defaults for most of them. Level bounds come from the
 * formatter, the tag is "-", depth and context are null, and timestamps come from the shared
 * TimestampSupplier.
 */
package app.log;

import log.TagResolver;

import app.logging2.ChannelLog;

public interface LogInfo {

    default int getMinLevel() {
        return getFormatter().getMinLevel();
    }

    default int getMaxLevel() {
        return getFormatter().getMaxLevel();
    }

    /**
     * Silent and filtered both default to true for every implementor that is not a ChannelLog.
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

    default TagResolver getContext() {
        return null;
    }

    boolean isTraced();

    default kotlin.jvm.functions.Function0<kotlin.Pair<Long, Long>> getTimeSource() {
        return (kotlin.jvm.functions.Function0<kotlin.Pair<Long, Long>>) (kotlin.jvm.functions.Function0) TimestampSupplier.INSTANCE;
    }

    Integer getLimit();

    LevelFormatter getFormatter();
}
