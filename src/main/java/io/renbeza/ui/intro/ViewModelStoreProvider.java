package io.renbeza.ui.intro;

import androidx.activity.ComponentActivity;

import dh.a_2;

import eh.l_2;

/**
 * Gives ViewModelLazy this activity's ViewModelStore, so the view model lives as long as that
 * store.
 */
public final class ViewModelStoreProvider extends l_2 implements a_2 {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(final ComponentActivity receiver) {
        super(0);
        activity = receiver;
    }

    @Override
    public final Object b() {
        return activity.getViewModelStore();
    }
}
