/*
 * Owns a host's lazily created Handler and background HandlerThread, plus the IO dispatcher its
 * work runs on. Nothing is created until first use. dispose then empties the handler's queue and
 * quits the thread, touching only the instances that were actually created.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import app.font.FontUtils;
import app.parser.ResponseMappers;
import app.payment2.Deployment;
import kotlinx.coroutines.CoroutineDispatcher;

public final class HandlerThreadHolder implements Disposable {
    /**
     * Set from the mode of the most recent dispose call, so a later mode that does not dispose
     * state resets it to false.
     */
    public boolean disposed;
    public final CoroutineDispatcher dispatcher;
    public final LazyInstance<Handler> handler;
    public final LazyInstance<HandlerThread> handlerThread;

    public HandlerThreadHolder() {
        CoroutineDispatcher b_ = Dispatchers.getIO();
        this.dispatcher = b_;
        this.handler =
            new LazyInstance<>(
                Handler.class,
                1,
                MainHandlerProvider.instance
            );
        this.handlerThread =
            new LazyInstance<>(
                HandlerThread.class,
                1,
                BackgroundHandlerProvider.instance
            );
    }

    @Override
    public final boolean isEnabled() {
        return this.disposed;
    }

    @Override
    public final void dispose(DisposeMode disposeMode, Deployment deployment) {
        this.disposed =
            disposeMode.disposesState();
        if (disposeMode.disposesState()) {
            LazyInstance<Handler> lazyInstance = this.handler;
            // isCancelled is true once the handler exists, so dispose never creates a Handler just
            // to empty it; passing null removes every pending callback and message.
            if (lazyInstance != null && lazyInstance.isCancelled()) {
                if (!lazyInstance.isEnabled()) {
                    Handler handler = lazyInstance.getValue();
                    handler.removeCallbacksAndMessages(null);
                }
            }

            LazyInstance<HandlerThread> lazyInstance2 = this.handlerThread;
            if (lazyInstance2 != null) {
                if (lazyInstance2.isCancelled()) {
                    if (!lazyInstance2.isEnabled()) {
                        // Quitting ends the looper without processing the messages still queued,
                        // so handlers built on it stop running work.
                        lazyInstance2.getValue().quit();
                        ResponseMappers.dispatchIfPresent(
                            this.handlerThread,
                            disposeMode,
                            deployment
                        );
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        return
            FontUtils.describeWithArgs(
                this,
                new Object[0],
                false
            );
    }
}
