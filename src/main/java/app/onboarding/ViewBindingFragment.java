/*
 * Abstract base fragment that adds Hilt injection and a Hilt context wrapper to a view-binding
 * BaseFragment. On the first onAttach it creates the FragmentContextWrapper, then fetches the
 * fragment component and calls inject, and the injected flag keeps this from happening more than
 * once. getContext and onGetLayoutInflater both hand out the wrapped context, so views inflated by
 * the fragment resolve through Hilt. The component manager is built lazily under a lock. The casts
 * in onAttach assume the concrete subclass is an OnboardingFragment whose component is an
 * OnboardingFragmentInjector.
 */
package app.onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import io.renbeza.ui.intro.onboarding.OnboardingFragment;

public abstract class ViewBindingFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * The flag is set before inject so that the two onAttach overloads, which may both run, inject
     * at most once.
     */
    public boolean injected = false;
    /**
     * Holds whether Hilt's get-context fix is disabled; when it is true, getContext returns the
     * wrapper even after the base context has become null.
     */
    public boolean hasContextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Rejects reattachment to a different activity, since an existing wrapper would still
        // point at the old one.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            OnboardingFragmentInjector injector = (OnboardingFragmentInjector) generatedComponent();
            OnboardingFragment fragment = (OnboardingFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            OnboardingFragmentInjector injector = (OnboardingFragmentInjector) generatedComponent();
            OnboardingFragment fragment = (OnboardingFragment) this;
            injector.inject();
        }
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper is created only once per fragment instance, and later calls keep that
            // first wrapper.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextWrapper = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !hasContextWrapper) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes a manager built on one thread visible
        // to the others, and the lock stops two managers from being created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.viewmodel.hilt.ViewModelFactories.createFromFragment(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a Hilt context wrapper, so views inflated for this fragment can
        // take part in injection.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
