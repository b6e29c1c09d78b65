/*
 * flush calls flushWith with confirm false, which casts the sink to LogHub and clears its logs.
 */
package app.logging2;

import app.log.LoggerProvider;

import java.io.Flushable;

public interface FlushableSink extends LoggerProvider, Flushable {
    @Override
    default void flush() {
        flushWith(this, false);
    }

    static void flushWith(FlushableSink container, boolean confirm) {
        ((LogHub)container).clearLogs(confirm, null);
    }
}
