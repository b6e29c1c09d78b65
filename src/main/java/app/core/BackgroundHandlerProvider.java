/*
 * Each call builds and starts a new daemon HandlerThread named "h2d", so every invocation returns
 * a separate running thread that the caller then owns.
 */
package app.core;

import android.os.HandlerThread;

public final class BackgroundHandlerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final BackgroundHandlerProvider instance = new BackgroundHandlerProvider();

    public BackgroundHandlerProvider(){
        super(0);
    }

    @Override
    public final Object invoke(){

        HandlerThread handler = new HandlerThread("h2d", 5);
        // The daemon flag is set before start because Java rejects that change on a thread that
        // has already started.
        handler.setDaemon(true);

        handler.start();

        return handler;

    }


}
