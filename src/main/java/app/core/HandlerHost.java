/*
 * Gives a component its own coroutine scope plus a HandlerThreadHolder, and builds work on top of
 * them: SafeHandlers bound to the holder's background looper, plain runnables sent straight to the
 * holder's dispatcher, and coroutines launched after an optional delay. The host counts as closed
 * once its state job is no longer active. createHandler, runOnDispatcher and launchDelayed reject
 * a closed host through ResponseMappers.fail before doing anything. dispose forwards DISPOSE and
 * CLEAR to the state job and then to the holder.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineStart;
import app.parser.ResponseMappers;
import app.payment2.Deployment;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;

public interface HandlerHost extends CoroutineScope, Disposable {
    public Handler getHandler();

    public HandlerThreadHolder getHolder();

    /** createHandler, under the name the session key manager (skm.SkmManager) calls it. */
    public static SafeHandler create$default(HandlerHost handlerHost, String name, int flagBits) {
        return createHandler(handlerHost, name, flagBits);
    }

    public static SafeHandler createHandler(
        HandlerHost handlerHost,
        String str,
        int flag_bits) {
        // Bit 1 drops the handler name. Bit 2 selects the holder's dispatcher; without it the
        // handler is built with none.
        if ((flag_bits & 1) != 0) {
            str = null;
        }

        CoroutineDispatcher dispatcher =
            ((flag_bits & 2) != 0)
                ? handlerHost.getHolder().dispatcher
                : null;
        if (handlerHost.isEnabled()) {
            ResponseMappers.fail(handlerHost, null, 2);
            throw null;
        }

        HandlerThreadHolder threadHolder = handlerHost.getHolder();
        CoroutineContext context = handlerHost.getCoroutineContext();
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        // Handlers must not dispatch onto the main dispatcher
        if (Intrinsics.areEqual(dispatcher, Dispatchers.getMain())) {
            throw new IllegalArgumentException("!main");
        } else {
            // The looper belongs to the holder's HandlerThread, created on first use through its
            // LazyInstance, so all handlers of one host share that thread.
            Looper looper = threadHolder.handlerThread.getValue().getLooper();
            SafeHandler safeHandler = new SafeHandler(null, dispatcher, context, str, looper);
            return safeHandler;
        }
    }

    public static void runOnDispatcher(HandlerHost handlerHost, String runnerName, Function0 runnable) {
        // Always uses the holder's dispatcher, which the holder sets to Dispatchers.getIO().
        CoroutineDispatcher dispatcher = handlerHost.getHolder().dispatcher;
        if (handlerHost.isEnabled()) {
            ResponseMappers.fail(handlerHost, null, 2);
            throw null;
        }

        HandlerThreadHolder threadHolder = handlerHost.getHolder();
        CoroutineContext context = handlerHost.getCoroutineContext();
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        if (Intrinsics.areEqual(dispatcher, Dispatchers.getMain())) {
            throw new IllegalArgumentException("!main");
        } else {
            // TracedTask names the worker thread after runnerName while the action runs.
            TracedTask task = new TracedTask(runnerName, runnable);
            dispatcher.dispatch(context, task);
        }
    }

    public static void launch(HandlerHost handlerHost, String name, Function1 block, int flag_bits) {
        // Bit 2 drops the name; the block then starts at once through launchDelayed with a delay
        // of 0.
        if ((flag_bits & 2) != 0) {
            name = null;
        }
        handlerHost.launchDelayed(0L, name, block);
    }


    public Job getState();

    /** Whether the host is closed: its state job is no longer active (isEnabled). */
    public default boolean isClosed() {
        return isEnabled();
    }

    @Override
    public default boolean isEnabled() {
        return !this.getState().isActive();
    }

    @Override
    public default void dispose(DisposeMode disposeMode, Deployment deployment) {
        if (disposeMode.disposesState()) {
            if (!this.isEnabled()) {
                ResponseMappers.sendIfNotNull(this.getState(), disposeMode, deployment);
                this.getHolder().dispose(disposeMode, deployment);
            }
        }
    }

    /** Launches block after delayMs under the name taskTag (launchDelayed), as a service schedules it. */
    public default Job schedule(long delayMs, String taskTag, Function1 block) {
        return launchDelayed(delayMs, taskTag, block);
    }

    /**
     * Runs block in this scope on the holder's dispatcher, wrapped in a DelayedTask that carries
     * the delay and the name.
     */
    public default Job launchDelayed(long delayMs, String taskTag, Function1 block) {
        if (isEnabled()) {
            ResponseMappers.fail(this, null, 2);
            throw null;
        }
        return
            BuildersKt.launch(
                this,
                this.getHolder().dispatcher,
                CoroutineStart.DEFAULT,
                new DelayedTask(delayMs, taskTag, block, null)
            );
    }
}
