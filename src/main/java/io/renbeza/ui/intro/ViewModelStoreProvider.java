/*
 * Hands IntroActivity's ViewModelLazy the activity's ViewModelStore on each call, so
 * IntroViewModel is kept in that store rather than built anew.
 */
package io.renbeza.ui.intro;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(final ComponentActivity receiver) {
        super(0);
        activity = receiver;
    }

    @Override
    public final Object invoke() {
        return activity.getViewModelStore();
    }
}
