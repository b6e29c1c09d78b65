/*
 * Holds the Hilt fragment component for a screen and injects the fragment the first time it
 * attaches. generatedComponent creates one FragmentComponentManager per fragment, using
 * double-checked locking on componentLock. onAttach builds Hilt's context wrapper first, so
 * getContext and later layout inflation already return it, and only then injects. View model
 * factories are wrapped in the same way, so Hilt can provide the screens' view models.
 */
package screen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import io.renbeza.ui.main.amount.AmountFragment;
import io.renbeza.ui.main.amount.AmountFragmentInjector;

/**
 * Hilt's base of the amount screens: once attached, the fragment component injects the fragment
 * (its navigator) through AmountFragmentInjector, and view models come from the app's factories.
 */
public abstract class ViewBindingFragment<VB extends ViewBinding> extends BaseFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {

    public final Object componentLock = new Object();
    public boolean contextChecked;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean injected = false;
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The flag keeps a fragment that attaches again from being injected twice.
        if (!injected) {
            injected = true;
            ((AmountFragmentInjector) generatedComponent()).injectAmountFragment((AmountFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only once, together with the first wrapper: when true, getContext keeps
            // returning the wrapper after the fragment detaches.
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Once detached, and with the flag off, getContext returns null, the same as the plain
        // fragment.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.viewmodel.hilt.ViewModelFactories.createFromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapper so that views inflated here resolve their context
        // through Hilt.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
