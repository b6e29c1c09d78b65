/*
 * Does the Hilt setup for a binding fragment. On first attach it builds the fragment component,
 * casts it to CardSelectionListener and calls onReady. It wraps the host context in a Hilt
 * FragmentContextWrapper; getContext returns this wrapper and onGetLayoutInflater uses it, so
 * views inflated by the fragment can reach the component. The default ViewModel factory is wrapped
 * by the Hilt ViewModel factories. Both onAttach overloads share the injected flag, so whichever
 * runs first makes the one-time call.
 */
package app.cardselect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


import base.BaseFragment;

public abstract class HiltCardSelectionFragmentBase<VB extends androidx.viewbinding.ViewBinding> extends confirm.BindingFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to a different activity would keep a wrapper bound to the old one,
        // so attach fails unless the wrapper is still unset or belongs to this activity.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        // injected guards the one-time onReady call across both onAttach overloads and any
        // repeated attaches.
        if (!injected) {
            injected = true;
            ((CardSelectionListener) this.a()).onReady();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((CardSelectionListener) this.a()).onReady();
        }
    }

    public final Object a() {
        // Double-checked locking: componentManager is volatile, so the unlocked null check sees a
        // fully built manager and only one is ever created.
        if (this.componentManager == null) {
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /** The fragment's component, as Hilt's GeneratedComponentManager names it; a() builds it. */
    @Override
    public final Object generatedComponent() {
        return a();
    }

    /**
     * Created once by ensureContextWrapper and reused on later attaches; the check in
     * onAttach(Activity) relies on it keeping the first activity.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean hasAppContext;

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // This is true when Hilt's getContext fix is disabled, and getContext then keeps
            // returning the wrapper after the fragment's own context is gone.
            this.hasAppContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Once the fragment is detached, super.getContext() is null and this returns null, unless
        // hasAppContext is set.
        if (super.getContext() == null && !this.hasAppContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.viewmodel.hilt.ViewModelFactories.createFromFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned into a wrapper tied to this fragment, so layouts inflated with it
        // get a context that can resolve the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
