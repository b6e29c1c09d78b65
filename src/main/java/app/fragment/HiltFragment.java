/*
 * Base fragment that gets a dependency component, a wrapped context and a wrapped view-model
 * factory. On attach it creates the context wrapper and then injects through the component, at
 * most once. getContext and the layout inflater both hand out that wrapper instead of the host
 * context, and the component is built lazily, under a lock, by the first caller.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragment2.FragmentContextFix;
import app.viewmodel.hilt.ViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import failure.ui.LoadingFragment;
import io.renbeza.ui.config.loading.ConfigLoadingFragment;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragment extends LoadingFragment implements GeneratedComponentManager {

    /**
     * Created once by ensureContext and never replaced; onAttach(Activity) throws if a later
     * attach comes from a different activity.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Holds FragmentContextFix.isEnabled for the first context; when true, getContext keeps
     * returning the wrapper even after the host context becomes null.
     */
    public boolean contextAvailable;
    /**
     * Volatile so that the unlocked null check in getComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set before inject8 runs and never cleared, so the two onAttach overloads inject at most once
     * between them.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity){
        super.onAttach(activity);

        // Passes when no wrapper exists yet or when the wrapper belongs to this activity; a
        // fragment reattached to a new activity fails with the message.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null
                        ||
                        FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        ensureContext();

        if(!injected){
            injected = true;
            FragmentInjector injector = ((FragmentInjector)getComponent());
            ConfigLoadingFragment fragment = (ConfigLoadingFragment) this;
            injector.inject8();
        }
    }

    @Override
    public final void onAttach(Context context){
        super.onAttach(context);

        ensureContext();

        if(!injected){
            injected = true;
            FragmentInjector injector = (FragmentInjector)getComponent();
            ConfigLoadingFragment fragment = (ConfigLoadingFragment) this;
            injector.inject8();
        }
    }

    public final Object getComponent() {
        // The outer check skips the lock once a manager exists; the inner one stops two threads
        // from each building a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContext(){
        if(contextWrapper == null){
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(),this);
            contextAvailable = FragmentContextFix.isEnabled(super.getContext());
        }
    }

    @Override
    public final Context getContext(){
        // Before attach, super context is null and contextAvailable is false, so this returns
        // null; after attach it returns the wrapper.
        if(super.getContext() == null && !contextAvailable){
            return null;
        } else {
            ensureContext();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the wrapped context so that views inflated from it see that
        // context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /** GeneratedComponentManager: the activity component, built on first use by getComponent(). */
    @Override
    public final Object generatedComponent() {
        return getComponent();
    }
}
