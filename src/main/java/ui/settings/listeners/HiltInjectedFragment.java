/*
 * Base fragment that wires a SettingsFragment into Hilt: on attach it wraps the context, builds
 * the fragment component on first use and injects the fragment once per instance. The component
 * manager is created lazily under a lock, the context wrapper is created once and then served by
 * getContext, and the view model factory and layout inflater are both routed through Hilt helpers.
 */
package ui.settings.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


import io.renbeza.ui.main.settings.SettingsFragment;

import base.BaseFragment;

public abstract class HiltInjectedFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContextWrapper;
    /**
     * volatile so that a thread reading it outside the lock in a() sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set from FragmentGetContextFix when the wrapper is made; getContext consults it when the
     * fragment has no base context.
     */
    public boolean hasHiltContext;
    /**
     * Guards against injecting twice when both onAttach overloads run.
     */
    public boolean injected;

    public HiltInjectedFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.componentContextWrapper;
        // Fails if the wrapper already belongs to another activity, that is, if the fragment is
        // reattached elsewhere after being retained.
        dagger.hilt.internal.Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Injection casts this to SettingsFragment, so only that subclass can attach without a
        // ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((SettingsFragmentInjector) generatedComponent()).inject((SettingsFragment) this);
        }
    }
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((SettingsFragmentInjector) generatedComponent()).inject((SettingsFragment) this);
        }
    }
    /**
     * The component of this fragment, as Hilt's GeneratedComponentManager names it; a() builds it.
     */
    @Override
    public final Object generatedComponent() {
        return a();
    }

    // Lazily creates the component manager and returns its component.
    public final Object a() {
        // Double-checked: the unlocked test skips the lock after the first call, and the locked
        // test stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    public final void initContextWrapper() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final Context getContext() {
        // Returns null while detached unless the fix flag is set; otherwise it makes sure the
        // wrapper exists and returns it.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        initContextWrapper();
        return this.componentContextWrapper;
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.viewmodel.hilt.ViewModelFactories.createFromFragment(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a Hilt context wrapper so that views inflated through it get
        // that context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
