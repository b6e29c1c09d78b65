/*
 * Gives the cancellation result fragment a wrapped component context and one-time injection.
 * ensureComponentContext builds the wrapper lazily from the base context; getContext returns it
 * and onGetLayoutInflater inflates views with it. Both onAttach overloads build the wrapper before
 * calling injectOnce.
 */
package app.cancellation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import failure.ui.ResultFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import io.renbeza.ui.cancellation.result.CancellationResultFragment;

public abstract class CancellationResultFragmentBase extends ResultFragment {

    public ViewComponentManager.FragmentContextWrapper componentContext;

    public boolean contextReady;

    public boolean injected = false;

    /**
     * Builds the wrapper only while the field is null, so the first wrapper is kept for the
     * fragment's lifetime.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // The flag read here lets getContext hand out the wrapper even after the base context
            // goes null.
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a later attach skips injection even if this
            // inject call threw.
            injected = true;
            ((ResultFragmentInjector) a()).inject((CancellationResultFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach with the flag false, this returns null rather than
        // wrapping a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        // Throws if a wrapper already exists for a different activity, as when one instance is
        // attached to a new activity.
        dagger.hilt.internal.Preconditions.checkState((componentContext == null) || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a wrapper gives views inflated by this fragment the component
        // context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
