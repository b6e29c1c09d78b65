/*
 * Base DialogFragment that links FailureDialogFragment to Hilt. It builds its component manager
 * lazily and wraps the host context in a fragment context wrapper, which getContext and the layout
 * inflater use. It also supplies a ViewModel factory through ViewModelFactories and injects the
 * fragment on its first attach. Any subclass other than FailureDialogFragment would fail the cast
 * in onAttach.
 */
package failure.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class HiltFragment extends androidx.fragment.app.DialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
   /**
    * volatile so that the double-checked creation in a() publishes a fully built manager to other
    * threads.
    */
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   /**
    * Set together with contextWrapper from the FragmentGetContextFix flag; getContext reads it.
    */
   public boolean contextCreated;
   public final Object lock;
   /**
    * Guards injection so that the first onAttach overload to run injects, and later ones do not.
    */
   public boolean injected;

   public HiltFragment() {
      this.lock = new Object();
      this.injected = false;
   }

   /**
    * Creates the manager at most once: the unlocked null check avoids the lock once the manager
    * exists, and the second check under the lock stops two threads from both creating one.
    */
   public final Object a() {
      if (this.componentManager == null) {
         synchronized (this.lock) {
            if (this.componentManager == null) {
               this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   /**
    * The wrapper is built from the base context on the first call only; later calls keep it even
    * if that context changes.
    */
   public final void ensureContext() {
      if (this.contextWrapper == null) {
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextCreated = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Returns null only when the base context is null and the recorded flag is false; otherwise
      // it returns the wrapper, building it first if needed.
      if (super.getContext() == null && !this.contextCreated) {
         return null;
      } else {
         this.ensureContext();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return app.viewmodel.hilt.ViewModelFactories.createFromFragment(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Views inflated through this inflater get a context wrapper built from this fragment.
      return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // Fails when a wrapper already exists but was built for another activity, which is the case
      // when the fragment is attached to a new host.
      dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      if (!this.injected) {
         this.injected = true;
         ((ComponentInjector) this.a()).inject((FailureDialogFragment) this);
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      if (!this.injected) {
         this.injected = true;
         ((ComponentInjector) this.a()).inject((FailureDialogFragment) this);
      }

   }

    /** GeneratedComponentManager: the activity component, built on first use by a(). */
    @Override
    public final Object generatedComponent() {
        return a();
    }
}
