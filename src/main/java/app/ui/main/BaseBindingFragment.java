/*
 * Hilt-style fragment base that builds its component lazily, wraps the fragment's context and
 * layout inflater so lookups go through that component, and calls onDetailsAttached on the first
 * attach. Both onAttach overloads set up the context wrapper and then use the injected flag to run
 * the listener only once per instance. getContext, onGetLayoutInflater and the view-model factory
 * all route through the wrapper or the component. a() guards component creation with
 * double-checked locking on componentLock.
 */
package app.ui.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import io.renbeza.ui.main.details.TransactionDetailsFragment;

/**
 * Hilt base fragment: wraps the fragment context for component lookup and injects
 * {@link TransactionDetailsFragment} once when it is attached.
 *
 * @param <VB> view binding type
 */
public abstract class BaseBindingFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public final Object componentLock;
    /**
     * Holds the result of the FragmentGetContextFix flag check; when true, getContext still
     * returns the wrapper after the base context has become null.
     */
    public boolean contextChecked;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean injected;
    /**
     * Volatile, so the unlocked null check in a() sees a manager that is fully built.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public BaseBindingFragment() {
        super();
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // A first attach has no wrapper yet and always passes this check.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(((Context)wrapper)) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // A second attach keeps the existing wrapper and skips the listener.
        if(this.injected) {
            return;
        }
        // The flag is set before the call, so an attach that re-enters during the call does not
        // run the listener twice.
        this.injected = true;
        ((DetailsAttachListener)this.a()).onDetailsAttached(((TransactionDetailsFragment)this));
    }

    @Override
    public final void onAttach(Context context) {
        // Same sequence as the Activity overload, without the check for a different activity.
        super.onAttach(context);
        this.initContextWrapper();
        if(this.injected) {
            return;
        }

        this.injected = true;
        ((DetailsAttachListener)this.a()).onDetailsAttached(((TransactionDetailsFragment)this));
    }

    /** The component of this fragment (Hilt's GeneratedComponentManager), built on first use. */
    @Override
    public final Object generatedComponent() {
        return a();
    }

    /**
     * The second null check inside the lock stops two threads from each building a manager.
     */
    public final Object a() {
        if(this.componentManager == null) {
            synchronized (this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if(this.contextWrapper == null) {
            // Built only once, from the base context; the flag is read at the same moment and
            // never updated afterwards.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(((Context)super.getContext()), this);
            this.contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Context getContext() {
        // Before attach this returns null, unless the flag check returned true.
        if(super.getContext() == null && !this.contextChecked) {
            return null;
        }

        this.initContextWrapper();
        return ((Context)contextWrapper);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the base default factory to createFromFragment, which returns the factory used
        // for this fragment's view models.
        return app.viewmodel.hilt.ViewModelFactories.createFromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a context wrapper so that inflated views get this fragment's
        // component context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
