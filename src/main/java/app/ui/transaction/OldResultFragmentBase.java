/*
 * Result fragment base wired through Dagger Hilt. It wraps the fragment's context and each layout
 * inflater in a FragmentContextWrapper, and injects its dependencies once when attached. Both
 * onAttach overloads build the wrapper first and then call inject. inject casts the inherited
 * generatedComponent to OldResultInjector and passes this as an OldTransactionResultFragment, so a
 * subclass must be that class or the cast throws.
 */
package app.ui.transaction;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


import io.renbeza.ui.transaction.result.OldTransactionResultFragment;

import failure.ui.ResultFragment;

import app.fragment2.FragmentContextFix;

public abstract class OldResultFragmentBase extends ResultFragment {
    /**
     * Set from FragmentContextFix when the wrapper is built; when true, getContext still returns
     * the wrapper after the base context has become null.
     */
    public boolean contextAvailable;
    public ViewComponentManager.FragmentContextWrapper contextWrapper2;
    /**
     * Guards inject so this instance is injected at most once, even if onAttach runs again.
     */
    public boolean injected4 = false;

    /**
     * Idempotent: the first call fixes the wrapper and the flag, and later calls change nothing.
     */
    private void initContextWrapper() {
        if (this.contextWrapper2 == null) {
            this.contextWrapper2 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentContextFix.isEnabled(super.getContext());
        }
    }

    @Override // failure.ui.ResultFragment
    public final void inject() {
        if (this.injected4) {
            return;
        }
        this.injected4 = true;
        ((OldResultInjector) generatedComponent()).inject((OldTransactionResultFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no base context and the flag false, the method returns null as a detached fragment
        // does, instead of wrapping a null context.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper2;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call creates a fresh wrapper around the inflater's context, so inflated views see
        // the wrapped context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper2;
        // Attaching again to a different activity fails this check, because the existing wrapper
        // would still point at the first activity.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // The Context overload skips the activity check and only sets up the wrapper and runs the
        // one-time injection.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }
}
