/*
 * Fans each log call out to two sinks, each guarded by its own Leveler built from that sink's
 * info, and reports a MergedLogInfo for the pair. Tees can nest because either side may itself be
 * a TeeLogger; iterating flattens that tree into its leaf sinks from left to right. Flush and
 * close reach only the sides that support them, first before second.
 */
package app.log;

import app.font.FontUtils;

import log.Leveler;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class TeeLogger implements LogSink, Iterable<LogSink>, Flushable, Closeable, kotlin.jvm.internal.markers.KMappedMarker {

    public final LogSink first;
    public final LogSink second;
    public final Leveler firstFilter;
    public final Leveler secondFilter;
    public final MergedLogInfo mergedInfo;

    public TeeLogger(LogSink first, LogSink second) {
        this.first = first;
        this.second = second;
        this.firstFilter = FontUtils.buildResultWithCode(first.getInfo());
        this.secondFilter = FontUtils.buildResultWithCode(second.getInfo());
        // The merge uses the first side's filter to choose bounds across both sides.
        this.mergedInfo = new MergedLogInfo(firstFilter, first.getInfo(), second.getInfo());
    }

    @Override
    public LogInfo getInfo() {
        return mergedInfo;
    }

    @Override
    public void log(LogRequest request, CallerInfo caller, String message, Throwable throwable, Object... args) {
        // Each side is checked separately, so one side can log while the other drops the line.
        // Each side gets its own Arrays.copyOf of args, so changes one sink makes to its array
        // never reach the other.
        final int lineNumber = caller.getLineNumber();
        boolean isFirstLoggable = request.isLoggable(lineNumber, firstFilter);
        if (isFirstLoggable) {
            first.log(request, caller, message, throwable, Arrays.copyOf(args, args.length));
        }
        final int secondLineNumber = caller.getLineNumber();
        boolean isSecondLoggable = request.isLoggable(secondLineNumber, secondFilter);
        if (isSecondLoggable) {
            second.log(request, caller, message, throwable, Arrays.copyOf(args, args.length));
        }
    }

    @Override
    public void flush() throws IOException {
        boolean isFirstFlush = first instanceof Flushable;
        if (isFirstFlush) {
            ((Flushable) first).flush();
        }
        boolean isSecondFlush = second instanceof Flushable;
        if (isSecondFlush) {
            ((Flushable) second).flush();
        }
    }

    @Override
    public void close() throws IOException {
        boolean isFirstClosable = first instanceof Closeable;
        if (isFirstClosable) {
            ((Closeable) first).close();
        }
        boolean isSecondClosable = second instanceof Closeable;
        if (isSecondClosable) {
            ((Closeable) second).close();
        }
    }

    @Override
    public Iterator<LogSink> iterator() {
        ArrayList<LogSink> list = new ArrayList<>();
        Flattener.flatten(first, list);
        Flattener.flatten(second, list);
        return list.iterator();
    }

    @Override
    public String toString() {
        LogSink firstSink = first;
        LogSink secondSink = second;
        return firstSink + "+" + secondSink;
    }

    public static final class Flattener {

        /**
         * Recurses depth-first, so a tee of (A+B)+C yields [A, B, C].
         */
        public static void flatten(final LogSink logSink, final ArrayList list) {
            if (logSink instanceof TeeLogger) {
                final TeeLogger teeLogger = (TeeLogger) logSink;
                Flattener.flatten(teeLogger.first, list);
                Flattener.flatten(teeLogger.second, list);
            } else {
                list.add(logSink);
            }
        }
    }
}
