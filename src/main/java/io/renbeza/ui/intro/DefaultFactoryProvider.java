/*
 * Supplies the activity's default ViewModelProvider.Factory each time it is invoked;
 * IntroActivity's ViewModelLazy uses it to build IntroViewModel.
 */
package io.renbeza.ui.intro;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public DefaultFactoryProvider(final ComponentActivity receiver) {
        super(0);
        activity = receiver;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory value = activity.getDefaultViewModelProviderFactory();
        // Throws if the returned factory is null instead of passing null on.
        Intrinsics.checkNotNullExpressionValue(value, "defaultViewModelProviderFactory");
        return value;
    }
}
