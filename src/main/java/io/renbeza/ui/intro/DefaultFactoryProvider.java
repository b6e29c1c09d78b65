package io.renbeza.ui.intro;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dh.a_2;

import eh.j_2;
import eh.l_2;

/**
 * Gives ViewModelLazy this activity's default ViewModel factory. It is read on every call, with
 * nothing cached here.
 */
public final class DefaultFactoryProvider extends l_2 implements a_2 {
    public final ComponentActivity activity;

    public DefaultFactoryProvider(final ComponentActivity receiver) {
        super(0);
        activity = receiver;
    }

    @Override
    public final Object b() {
        ViewModelProvider.Factory value = activity.getDefaultViewModelProviderFactory();
        j_2.f(value, "defaultViewModelProviderFactory");
        return value;
    }
}
