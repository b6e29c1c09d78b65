/*
 * Supplies the activity's default CreationExtras on demand for the ViewModelLazy in IntroActivity.
 */
package io.renbeza.ui.intro;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public CreationExtrasProvider(final ComponentActivity receiver) {
        super(0);
        activity = receiver;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.viewmodel.CreationExtras value = activity.getDefaultViewModelCreationExtras();
        // The non-null check throws if the platform call returns null, so the lazy never receives
        // a null extras object.
        Intrinsics.checkNotNullExpressionValue(value, "this.defaultViewModelCreationExtras");
        return value;
    }
}
