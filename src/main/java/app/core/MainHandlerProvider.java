/*
 * Each call returns a new Handler bound to the main thread's Looper, so work posted to it runs on
 * the UI thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

   public static final MainHandlerProvider instance = new MainHandlerProvider();

    public MainHandlerProvider(){
        super(0);
    }

    @Override
    public final Object invoke(){
        return new Handler(Looper.getMainLooper());
    }
}
