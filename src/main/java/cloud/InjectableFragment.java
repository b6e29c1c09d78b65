/*
 * Supplies Hilt plumbing for a fragment. It wraps the base context so that Hilt can resolve the
 * component, builds the fragment's component once, and starts injection the first time the
 * fragment is attached. getContext and onGetLayoutInflater hand out the wrapped context, and the
 * default view-model factory is wrapped through ViewModelFactories. Both onAttach overloads share
 * the injected flag, so injection runs once whichever overload the framework calls.
 */
package cloud;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;


import io.renbeza.ui.main.cloud.CloudFragment;

public abstract class InjectableFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * This is copied from Hilt's get-context fix flag; when it is true, getContext does not return
   * null merely because the base context is gone.
   */
  public boolean contextReady;
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * Double-checked locking with volatile ensures a() creates only one FragmentComponentManager even under concurrent
   * calls.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * The flag is set before injection runs, so a failure inside injectCloudFragment is not retried
   * on a later attach.
   */
  public boolean injected = false;

  public InjectableFragment() {
  }

  public InjectableFragment(int i) {
    super(i);
  }

  /**
   * The wrapper is created at most once, from the unwrapped base context; later calls keep the
   * first wrapper, and onAttach(Activity) rejects a different activity.
   */
  public final void initContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final Object a() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * The component of this fragment, as Hilt's GeneratedComponentManager names it; a() builds it.
   */
  @Override
  public final Object generatedComponent() {
    return a();
  }

  @Override // androidx.fragment.app.Fragment
  public final Context getContext() {
    // Before attach there is no base context, so null is returned unless contextReady was set by
    // an earlier initContext.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override // androidx.fragment.app.Fragment
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return app.viewmodel.hilt.ViewModelFactories.createFromFragment(this, super.getDefaultViewModelProviderFactory());
  }

  @Override // androidx.fragment.app.Fragment
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    boolean sameContext = true;
    // sameContext is false only when a wrapper exists and its FragmentComponentManager.c base differs from the new
    // activity.
    if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
      sameContext = false;
    }
    // When the check fails, this throws IllegalStateException with this message.
    dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!injected) {
      injected = true;
      // The component must implement CloudInjector, or this cast throws ClassCastException.
      CloudInjector injector = (CloudInjector) a();
      // Fails early when this fragment is not a CloudFragment.
      CloudFragment fragment = (CloudFragment) this;
      injector.injectCloudFragment();
    }
  }

  @Override // androidx.fragment.app.Fragment
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    if (!injected) {
      injected = true;
      CloudInjector injector = (CloudInjector) a();
      // Fails early when this fragment is not a CloudFragment.
      CloudFragment fragment = (CloudFragment) this;
      injector.injectCloudFragment();
    }
  }

  @Override // androidx.fragment.app.Fragment
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see the wrapped context rather than the bare one.
    return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }
}
