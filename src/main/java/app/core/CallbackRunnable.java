/*
 * Runs a callback under a temporary thread name and logs anything it throws at level 5 instead of
 * letting it escape; the previous thread name is restored afterwards.
 */
package app.core;

import app.common2.ThreadUtils;
import app.log.RichLogger;

public final class CallbackRunnable implements Runnable {

    public final String tag;
    public final Runnable runnable;
    public final RichLogger logger;

    public CallbackRunnable(String str, Runnable runnable, RichLogger richLogger) {
        this.tag = str;
        this.runnable = runnable;
        this.logger = richLogger;
    }

    @Override
    public final void run() {
        String str = this.tag;
        Runnable runnable = this.runnable;
        RichLogger richLogger = this.logger;
        // The previous name is kept so the finally block can put it back even when the callback
        // throws.
        String sourceName = ThreadUtils.setThreadName(str, "h", false);
        try {
            if (runnable != null) {
                try {
                    runnable.run();
                } catch (Throwable th) {
                    if (richLogger != null) {
                        richLogger.logThrowable(5, th, "__CAC53AE6DD7656B70BB0A132C5DB0A33F47942D890A36D3B3A6BA73D6A617711__%s", th.toString());
                    }
                }
            }
        } finally {
            ThreadUtils.setThreadNameOrDefault(
                sourceName, null, true, 2);
        }
    }
}
