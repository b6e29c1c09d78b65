/*
 * Base for TransactionResultFragment that supplies its Dagger Hilt component, wraps its context
 * and layout inflaters, and builds its default ViewModel factory through ViewModelFactories.
 * generatedComponent lazily creates one FragmentComponentManager, which every later call reuses.
 * Both onAttach overloads build the context wrapper and then, on the first attach only, cast the
 * component to SettingsUiState and inject this as a TransactionResultFragment. A subclass of any
 * other type makes that cast throw.
 */
package app.ui.transaction;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import common.ViewBinder;

import io.renbeza.ui.transaction.result.TransactionResultFragment;

import app.fragment2.FragmentContextFix;
import app.viewmodel.hilt.ViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ResultFragmentBase extends Fragment implements GeneratedComponentManager {
    public boolean contextAvailable;
    /**
     * Volatile so that the unsynchronized first null check in generatedComponent sees a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Monitor for creating componentManager; because it is final, every thread locks the same
     * object.
     */
    public final Object lock = new Object();
    /**
     * Makes injection run once per instance, even though onAttach may be called again.
     */
    public boolean injected = false;

    public ResultFragmentBase() {
    }

    /**
     * Passes a layout resource id on to Fragment's content-layout constructor.
     */
    public ResultFragmentBase(int i) {
        super(i);
    }

    /**
     * Only the first call builds the wrapper and reads the flag; later calls keep both unchanged.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentContextFix.isEnabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the second check inside the lock stops two threads that both saw
        // null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the base context is gone and FragmentContextFix did not enable
        // the wrapper; otherwise it returns the wrapper, building it if needed.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Fragment's own default factory is passed to ViewModelFactories together with this
        // fragment.
        return ViewModelFactories.createFromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Fails if the fragment is re-attached to a different activity than the one its existing
        // wrapper holds.
        ViewBinder.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Injection is skipped on any attach after the first.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SettingsUiState) generatedComponent()).inject((TransactionResultFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SettingsUiState) generatedComponent()).inject((TransactionResultFragment) this);
    }
}
