/*
 * Gives a transaction fragment Hilt injection and a Hilt-aware context. The component manager is
 * built lazily and shared, the context wrapper is built on first attach or first getContext call,
 * and injection runs once per instance. getContext and onGetLayoutInflater both hand out wrappers
 * from FragmentComponentManager.createContextWrapper, and the default ViewModel factory is routed
 * through ViewModelFactories.
 */
package app.transaction;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragment2.FragmentContextFix;
import app.viewmodel.hilt.ViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import io.renbeza.ui.transaction.tap.OldTapFragment;


public abstract class HiltFragment extends app.transaction.TransactionFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextWrapperInitialized;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // A second attach must come from the same activity as the stored wrapper, otherwise the
        // check fails; a first attach has no wrapper and passes.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContextWrapper();
        // The injected flag stops a second injection when both onAttach overloads run for one
        // attach, or when the fragment is attached again.
        if (!injected) {
            injected = true;
            Resettable injectedComponent = (Resettable) generatedComponent();
            OldTapFragment transactionFragment = (OldTapFragment) this;
            injectedComponent.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            Resettable injectedComponent = (Resettable) generatedComponent();
            OldTapFragment transactionFragment = (OldTapFragment) this;
            injectedComponent.inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field lets readers skip the lock once it is set,
        // and componentLock keeps two threads from building separate managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperInitialized = FragmentContextFix.isEnabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and the flag recorded from
        // FragmentContextFix is false; otherwise the wrapper is made if missing and returned.
        if (super.getContext() == null && !contextWrapperInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper so views it inflates receive the Hilt context
        // instead of the plain one.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
