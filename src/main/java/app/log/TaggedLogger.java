/*
 * Pairs a sink with a tag and a starting level, both decided from flag bits in the constructor,
 * and flushes the sink when the sink supports it.
 */
package app.log;

import java.io.Flushable;

public final class TaggedLogger implements Flushable {

    public final LogSink delegate;
    public final String tag;
    public final int level;

    public TaggedLogger(LogSink logFormat, final String tag, final int flags) {
        final int flag_1 = 4;
        // Bit 4 takes the sink's minimum level; without it the level is 0. Bit 2 swaps in a fixed
        // tag. For example, flags 6 gives the minimum level and the fixed tag.
        final int level = (flags & flag_1) != 0 ? logFormat.getInfo().getMinLevel() : 0;
        final int flag_2 = 2;
        this.tag = ((flags & flag_2) != 0) ? "exampleapp" : tag;
        this.delegate = logFormat;
        this.level = level;
    }

    public String toString() {
        return "Factory[delegate: " + delegate + "; tag: " + tag + "; level: " + level + "=" + delegate.getInfo().getFormatter().formatLevel(level, false) + "]";
    }

    @Override
    public void flush() {
        if (delegate instanceof Flushable) {
            try {
                Flushable delegate = (Flushable) this.delegate;
                delegate.flush();
            } catch (Throwable ignored) {
            }
        }
    }
}
