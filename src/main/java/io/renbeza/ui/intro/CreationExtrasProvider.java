package io.renbeza.ui.intro;

import androidx.activity.ComponentActivity;

import dh.a_2;

import eh.j_2;
import eh.l_2;

/**
 * Gives ViewModelLazy this activity's default creation extras, read fresh on each call.
 */
public final class CreationExtrasProvider extends l_2 implements a_2 {
    public final ComponentActivity activity;

    public CreationExtrasProvider(final ComponentActivity receiver) {
        super(0);
        activity = receiver;
    }

    @Override
    public final Object b() {
        a4.a_2 value = activity.getDefaultViewModelCreationExtras();
        j_2.f(value, "this.defaultViewModelCreationExtras");
        return value;
    }
}
