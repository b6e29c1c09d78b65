/*
 * Combines the settings of two LogInfo objects, for use by a tee of two sinks. Level bounds, flags
 * and context are computed once, in the constructor. Tag, depth, time source and formatter are
 * read from the first side on every call, and the limit is recomputed on every call.
 */
package app.log;

import log.TagResolver;

import log.Leveler;

public final class MergedLogInfo implements LogInfo {

    public final LogInfo first;
    public final LogInfo second;
    public final int minLevel;
    public final int maxLevel;
    public final boolean traced;
    public final boolean filtered;
    public final boolean silent;
    public final TagResolver context;

    public MergedLogInfo(Leveler levelAware, LogInfo first, LogInfo second) {
        this.first = first;
        this.second = second;
        // The Leveler chooses between the two sides' bounds; how it picks the minimum and the
        // maximum depends on its selectMin and selectMax.
        this.minLevel = levelAware.selectMin(first.getMinLevel(), second.getMinLevel());
        this.maxLevel = levelAware.selectMax(first.getMaxLevel(), second.getMaxLevel());
        // Each flag is on if either side has it on, so one traced side makes the merged info
        // traced.
        this.traced = first.isTraced() || second.isTraced();
        this.filtered = first.isFiltered() || second.isFiltered();
        this.silent = first.isSilent() || second.isSilent();
        // The context comes from the first side and falls back to the second only when the first
        // has none.
        TagResolver getContext = first.getContext();
        if (getContext == null) {
            getContext = second.getContext();
        }
        this.context = getContext;
    }

    public int getMinLevel() {
        return minLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public String getTag() {
        return first.getTag();
    }

    public TagResolver getContext() {
        return context;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isFiltered() {
        return filtered;
    }

    public Integer getLimit() {
        Integer firstLimit = first.getLimit();
        Integer secondLimit = second.getLimit();
        // The larger non-null limit wins. For example, 10 and 20 give 20, null and 20 give 20, and
        // two nulls give null.
        if (firstLimit != null) {
            if (secondLimit == null || firstLimit >= secondLimit) {
                secondLimit = firstLimit;
            }
        }
        return secondLimit;
    }

    public boolean isTraced() {
        return traced;
    }

    public Integer getDepth() {
        return first.getDepth();
    }

    public kotlin.jvm.functions.Function0<kotlin.Pair<Long, Long>> getTimeSource() {
        return first.getTimeSource();
    }

    public LevelFormatter getFormatter() {
        return first.getFormatter();
    }

    public String toString() {
        LogInfo firstInfo = first;
        LogInfo secondInfo = second;
        return firstInfo + "+" + secondInfo;
    }
}
