/*
 * Reference-counted log record that is reused through the LogTag.pool queue. getCallSite takes a
 * reference and getSequence releases one. The release that brings the count to zero clears every
 * field and offers the entry back to the pool, unless the pool is found full. Entries order and
 * compare by depth, then by timestamp.
 */
package log;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import app.log.CallerInfo;
import kotlin.math.MathKt;

/**
 * A log entry recorded during app execution.
 * Optimized to allow reuse by implementing a simple reference counting.
 */
public final class PooledEntry implements CallerInfo {

    public Long timestamp;

    public Integer depth;

    public Integer level;

    public String tag;

    public String loggerName;

    public String methodName;

    public Object message;

    public Long requestId;

    /**
     * Starts at 1 for the creator's reference and is guarded by the entry's own lock.
     */
    public int refCount = 1;

    @Override
    final public long getTimeMillis() {
        // Unboxes timestamp, so calling this on a released or unfilled entry throws
        // NullPointerException; the same holds for getFrameDepth and getLineNumber.
        return timestamp;
    }

    @Override
    final public int getFrameDepth() {
        return depth;
    }

    @Override
    final public String getRoot() {
        return tag;
    }

    @Override
    final public String getClassName() {
        return loggerName;
    }

    @Override
    final public String getMethodName() {
        return methodName;
    }

    @Override
    final public int getLineNumber() {
        // Reports level, not a source line.
        return level;
    }

    @Override
    final public Object getPayload() {
        return message;
    }

    @Override
    final public Long getThreadId() {
        return requestId;
    }

    @Override
    public final PooledEntry getCallSite() {
        synchronized (this) {
            // Retain: increments under the lock and returns the same entry, so every call needs a
            // matching getSequence.
            refCount++;
        }
        return this;
    }

    @Override
    public final int getSequence() {
        int remaining;
        synchronized (this) {
            // The count is copied to a local, so the checks below use this release's value.
            remaining = refCount - 1;
            refCount = remaining;
        }
        // Only the release that reaches exactly zero recycles the entry; a count below zero never
        // does.
        if (remaining == 0) {
            AtomicInteger counter = LogTag.sequence;
            int maxLogEntryCount = LogTag.defaultMaxLength;
            Integer previousDepth = depth;
            int totalLoadedEntryCount = 0;
            // depth is kept before clearing to decide when to check the pool; a null depth counts
            // as 0, so the check runs.
            int releasedDepth = previousDepth != null ? previousDepth : 0;
            depth = null;
            requestId = null;
            timestamp = null;
            level = null;
            tag = null;
            loggerName = null;
            methodName = null;
            message = null;

            // only every so often check whether the pool is already full
            if (releasedDepth % (maxLogEntryCount / 2) == 0) {
                for (PooledEntry ignored : LogTag.pool) {
                    if (++totalLoadedEntryCount >= maxLogEntryCount) {
                        break;
                    }
                }
                if (totalLoadedEntryCount >= maxLogEntryCount) {
                    return remaining;
                }
            }

            LogTag.pool.offer(this);
        }

        return remaining;
    }

    @Override
    final public String toString() {
        return loggerName != null ? loggerName : "null";
    }

    @Override
    final public int compareTo(CallerInfo other) {
        CallerInfo entry = (CallerInfo) other;
        Integer num = depth;
        // A missing depth or timestamp counts as 0. For example, depth 3 against 5 gives sign(-2)
        // = -1, and equal depths fall back to timestamps.
        int result = MathKt.getSign((num != null ? num : 0) - entry.getFrameDepth());
        if (result == 0) {
            Long time = timestamp;
            result = MathKt.getSign((time != null ? time : 0L) - entry.getTimeMillis());
        }
        return result;
    }

    @Override
    final public boolean equals(Object other) {
        Integer ownDepth;
        Long ownTimestamp;
        if (other instanceof PooledEntry) {
            if (other == this) {
                return true;
            } else {
                ownDepth = depth;
                ownTimestamp = timestamp;
                PooledEntry entry = (PooledEntry) other;
                // Equality uses only depth and timestamp, which matches hashCode.
                return kotlin.jvm.internal.Intrinsics.areEqual(ownDepth, entry.depth) && kotlin.jvm.internal.Intrinsics.areEqual(ownTimestamp, entry.timestamp);
            }
        } else {
            return false;
        }
    }

    @Override
    final public int hashCode() {
        return Objects.hash(depth, timestamp);
    }
}
