package io.renbeza.ui.languages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import dh.Function0;

import eh.Intrinsics;
import eh.Lambda;

/**
 * Hands ViewModelLazy the activity's view model store, so the view model outlives configuration
 * changes such as a locale switch.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object b() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Intrinsics.f(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
