package app.cardselect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import e0.f3_2;

import app.base.BaseFragment;

public abstract class HiltCardSelectionFragmentBase<VB extends u4.a_2> extends BaseFragment<VB> implements pc.b_2 {

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // A re-attach must come from the activity the context wrapper was built for; otherwise the
        // wrapper would point at the old one.
        f3_2.n(
                contextWrapper == null || FragmentComponentManager.c(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        // The flag is shared by both onAttach overloads, so onReady runs once per fragment
        // instance.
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

    @Override
    public final Object a() {
        // Double-checked locking; the volatile field lets the unlocked read see a fully built
        // manager.
        if (this.componentManager == null) {
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.a();
    }

    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    public boolean hasAppContext;

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Built once from the first attached context; hasAppContext is recorded at the same
            // moment and never refreshed.
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            this.hasAppContext = kc.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, unless the flag recorded with the wrapper is set.
        if (super.getContext() == null && !this.hasAppContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return mc.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapper, so views inflated here get the fragment's
        // context.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }
}
