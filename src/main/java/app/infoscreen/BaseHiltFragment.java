package app.infoscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


import io.renbeza.ui.main.info.InfoFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.viewmodel.hilt.ViewModelFactories;



import base.BaseFragment;

/**
 * A slightly modified version of the BaseFragment that implements the dagger.hilt.internal.GeneratedComponentManager
 * interface allowing fields to be injected with hilt.
 */
public abstract class BaseHiltFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {

    // Wraps the default factory with Hilt's view model factories
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    // Generated fragment component manager (to retrieve the generated component from)
    public volatile FragmentComponentManager componentManager;

    // Lock to prevent race condition when create the generated component object.
    public final Object componentLock = new Object();

    // View context wrapper
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    // Indicates if the fragment getContext() fix is disabled
    public boolean hasHiltContext;

    // Indicates when the fragment is injected
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Check if the generated component is already retrieved
        if (componentManager == null) {
            // Synchronize on the lock
            synchronized (componentLock) {
                // Check once more in case the generated component manager is created
                // while waiting for the lock
                if (componentManager == null) {
                    // The volatile field plus the second check inside the lock ensure only one
                    // manager is built, even when threads race on the first call.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        // Return the  generated fragment component
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Preconditions.
        boolean checkCondition = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(
                checkCondition,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        // Ensure the context wrapper is set
        ensureContextWrapper();

        // Both onAttach overloads inject at most once per instance. The flag is set before inject
        // runs, so if inject throws, later attaches do not retry.
        if (!injected) {
            injected = true;
            // The generated component must implement InfoFragmentInjector and this fragment must
            // be an InfoFragment, otherwise the casts throw ClassCastException.
            InfoFragmentInjector injector = (InfoFragmentInjector) generatedComponent();
            injector.inject((InfoFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Ensure the context wrapper is set
        ensureContextWrapper();

        if (!injected) {
            injected = true;
            InfoFragmentInjector injector = (InfoFragmentInjector) generatedComponent();
            injector.inject((InfoFragment) this);
        }
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // Read once, only when the wrapper is first created.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context, null is returned unless the flag is set. When the flag is set, the
        // wrapper is returned even after detach.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a new wrapper instead of reusing contextWrapper.
        return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
