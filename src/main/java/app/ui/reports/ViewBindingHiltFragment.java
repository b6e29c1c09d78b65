/*
 * Connects a view-binding fragment to Hilt. It wraps the host context in a Hilt context wrapper,
 * creates its component manager lazily, injects once on the first attach, and clones the layout
 * inflater around the wrapper. The wrapper is built during attach and then reused by getContext
 * and the inflater. The injected flag makes inject run only once, even though both onAttach
 * overloads can run.
 */
package app.ui.reports;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.BaseFragment;
import app.fragment2.FragmentContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.hilt.ViewModelFactories;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import io.renbeza.ui.main.reports.DailyReportsFragment;

public abstract class ViewBindingHiltFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextAvailable;
    /**
     * The volatile field and componentLock form double-checked locking, so at most one
     * FragmentComponentManager is created even when generatedComponent is called from several
     * threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public ViewBindingHiltFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void initializeComponentContext() {
        // The wrapper is created only once. Later attaches keep the wrapper around the first
        // context, and onAttach(Activity) compares that wrapper's activity with the new one.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records FragmentContextFix.isEnabled for the base context, and getContext reads this
            // flag to decide whether to return null.
            this.contextAvailable = FragmentContextFix.isEnabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the flag is off. Otherwise it
        // returns the wrapper, building it first if needed.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Setting the flag before injecting keeps inject from running again when the other
        // onAttach overload follows, or on a later attach.
        if (!this.injected) {
            this.injected = true;
            Injectable injectable = (Injectable) generatedComponent();
            // The cast fails early if this is not the daily reports fragment
            DailyReportsFragment fragment = (DailyReportsFragment) this;
            injectable.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = true;
        // A wrapper left from an earlier attach to a different activity makes the check below
        // throw IllegalStateException. On the first attach there is no wrapper yet, so the check
        // passes.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            Injectable injectable = (Injectable) generatedComponent();
            // The cast fails early if this is not the daily reports fragment
            DailyReportsFragment fragment = (DailyReportsFragment) this;
            injectable.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a Hilt context wrapper, so views inflated through this
        // fragment see the wrapped context rather than the plain host context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
