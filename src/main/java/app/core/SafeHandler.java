/*
 * A Handler on a given looper that does not run posted work on that looper. Each message carrying
 * a Runnable is handed to a coroutine dispatcher, wrapped in a CallbackRunnable that names the
 * thread after the tag and logs failures. Messages without a callback are neither run nor passed
 * to handleMessage, since the base dispatchMessage is never called.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlinx.coroutines.CoroutineDispatcher;
import app.font.FontUtils;
import app.log.RichLogger;
import kotlin.coroutines.CoroutineContext;

public final class SafeHandler extends Handler {
    public final RichLogger logger;
    public final CoroutineDispatcher dispatcher;
    public final CoroutineContext context;
    public final String tag;

    public SafeHandler(RichLogger richLogger,
                       CoroutineDispatcher coroutineDispatcher,
                       CoroutineContext coroutineContext,
                       String str,
                       Looper looper) {
        super(looper);
        this.logger = richLogger;
        this.dispatcher = coroutineDispatcher;
        this.context = coroutineContext;
        this.tag = str;
    }

    @Override
    public final void dispatchMessage(Message message) {
        Runnable runnable = message.getCallback();
        if (runnable != null) {
            RichLogger richLogger = this.logger;
            CoroutineDispatcher coroutineDispatcher = this.dispatcher;
            // Exceptions from the dispatch itself are logged at level 5 when a logger is present
            // and otherwise dropped, so they never reach the looper thread.
            try {
                coroutineDispatcher.dispatch(
                    this.context,
                    new CallbackRunnable(
                        this.tag,
                        runnable,
                        richLogger
                    )
                );
            } catch (Throwable th) {
                if (richLogger != null) {
                    richLogger.logThrowable(5, th, "__CAC53AE6DD7656B70BB0A132C5DB0A33F47942D890A36D3B3A6BA73D6A617711__%s", th.toString());
                }
            }
        }
    }

    @Override
    public final String toString() {
        return
            FontUtils.describeWithArgs(
                this,
                new Object[]{this.tag},
                false
            );
    }
}
