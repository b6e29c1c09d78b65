/*
 * Generic Dagger Hilt base for view-binding fragments, used by InstructionFragment. It owns a
 * lazily created FragmentComponentManager, wraps the fragment's context and layout inflaters, and
 * builds the default ViewModel factory through ViewModelFactories. Both onAttach overloads build
 * the context wrapper and then, on the first attach only, cast the generated component to Injector
 * and call inject6.
 */
package ui.instruction.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import io.renbeza.ui.intro.instruction.InstructionFragment;

import app.fragment2.FragmentContextFix;
import app.viewmodel.hilt.ViewModelFactories;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import base.BaseFragment;

public abstract class InjectableFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    public boolean contextAvailable;
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * The single monitor that guards the creation of componentManager.
     */
    public final Object lock = new Object();
    /**
     * Keeps inject6 to one call per instance across repeated attaches.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Re-attaching to a different activity fails here, because the existing wrapper still
        // holds the first activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is built on every attach path before injection is considered.
        initContextWrapper();
        if (!injected) {
            injected = true;
            Injector injector = (Injector) generatedComponent();
            // This cast throws ClassCastException unless the fragment is an InstructionFragment.
            InstructionFragment fragment = (InstructionFragment) this;
            injector.inject6();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The Context overload skips the activity check but otherwise follows the same steps.
        initContextWrapper();
        if (!injected) {
            injected = true;
            Injector injector = (Injector) generatedComponent();
            InstructionFragment fragment = (InstructionFragment) this;
            injector.inject6();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the inner check stops two threads that both saw null from each
        // creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Idempotent: the first call fixes the wrapper and the FragmentContextFix flag, and later
     * calls leave both alone.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentContextFix.isEnabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and the flag was not enabled; otherwise
        // it returns the wrapper, building it first if needed.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModelFactories builds the factory from this fragment, given the Fragment's own
        // default factory.
        return ViewModelFactories.createFromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each inflater gets a fresh context wrapper, so views inflated with it see the wrapped
        // context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
