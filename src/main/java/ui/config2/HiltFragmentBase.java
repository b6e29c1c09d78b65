/*
 * Base result fragment wired for Hilt injection. On attach it wraps the host context in a Hilt
 * component context, created only once, and injects the fragment one time. getContext returns that
 * wrapper, or null before attach unless Hilt's context fix is disabled. The layout inflater is
 * cloned onto a component context so that inflated views can reach the fragment's component.
 */
package ui.config2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import failure.ui.ResultFragment;
import io.renbeza.ui.config.result.ConfigResultFragment;

public abstract class HiltFragmentBase extends ResultFragment {

    /**
     * Created on the first attach and never replaced afterwards.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Set only when the wrapper is created, from whether Hilt's getContext fix is disabled. When
     * it is true, getContext keeps returning the wrapper after the fragment's own context becomes
     * null.
     */
    public boolean contextReady;
    public boolean injected3 = false;

    private void ensureComponentContext() {
        // The null check limits wrapper creation to a single time per fragment instance.
        if (this.componentContext == null) {
            var superContext = super.getContext();
            var context = FragmentComponentManager.createContextWrapper(superContext, this);
            this.componentContext = context;
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void injectOnce() {
        // injected3 ensures that injection runs once, however many times onAttach is called.
        if (!this.injected3) {
            this.injected3 = true;
            ((ConfigResultInjector) this.generatedComponent()).inject((ConfigResultFragment) this);
        }

    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and contextReady is false. When
        // contextReady is true the wrapper already exists, so the call below does not create a new
        // one.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        } else {
            this.ensureComponentContext();
            var context = this.componentContext;
            return (Context) context;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        var context = this.componentContext;
        boolean sameActivity;
        if (context != null) {
            // When a wrapper already exists, the new activity must be the one the wrapper was
            // built on. Otherwise checkState fails.
            sameActivity = FragmentComponentManager.findActivity((Context) context) == activity;
        } else {
            sameActivity = true;
        }

        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This path skips the same-activity check and otherwise does the same work as the Activity
        // overload.
        this.ensureComponentContext();
        this.injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterWithContext = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a component context wrapper that is built around the
        // inflater, so views it inflates get that context.
        return inflaterWithContext.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterWithContext, this));
    }
}
