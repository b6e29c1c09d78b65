package io.renbeza.ui.languages;

import androidx.activity.ComponentActivity;

import a4.CreationExtras;

import dh.Function0;

import eh.Intrinsics;
import eh.Lambda;

/**
 * Hands ViewModelLazy the activity's default creation extras, which are passed to the factory when
 * the view model is built.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public CreationExtrasProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object b() {
        CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        // Throws at once if the activity returns no extras.
        Intrinsics.f(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
