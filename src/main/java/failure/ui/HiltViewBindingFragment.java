/*
 * Base class for view-binding fragments that builds a Hilt fragment component on first use, wraps
 * the fragment's context, and injects the fragment once when it attaches. Each onAttach overload
 * calls super first, then ensureContextWrapper, then injectOnce. injectOnce takes the component
 * from a(), casts it to ResultFragmentInjector and passes this fragment to it. After that,
 * getContext, onGetLayoutInflater and the default view-model factory all go through the wrapper or
 * through this fragment, which the attach step has set up.
 */
package failure.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class HiltViewBindingFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB>
  implements dagger.hilt.internal.GeneratedComponentManager {

  /**
   * Built at most once, by a(); volatile lets the unlocked first check see a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Set before the injector runs, so a later attach never injects again, even if the first inject
   * threw.
   */
  public boolean injected = false;

  /**
   * Double-checked locking: the unlocked null test keeps later calls lock-free, and the second
   * test inside componentLock stops two threads from each building a manager.
   */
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

  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean hasParentContext;

  /**
   * Built once from super.getContext(). Both onAttach overloads call this only after
   * super.onAttach, so the host context is present by then. hasParentContext stores the
   * FragmentGetContextFix flag, read at the same moment.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      final Context context = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Injects this fragment's dependencies once. */
  public void injectOnce() {
    if (!injected) {
      injected = true;
      // Precondition: the component must implement ResultFragmentInjector and the concrete
      // fragment must be a ResultFragment, or these casts throw ClassCastException.
      final ResultFragmentInjector injector = ((ResultFragmentInjector) a());
      injector.inject(((ResultFragment) this));
    }
  }

  /**
   * The injection step under the name the result fragment bases override (OldResultFragmentBase
   * injects through its own injector there); here it is the one-time injection above.
   */
  public void inject() {
    injectOnce();
  }

  /**
   * Returns null while there is no base context unless the stored flag is true; in every other
   * case callers get the Hilt wrapper, never the raw host context.
   */
  @Override public Context getContext() {
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands this fragment and the default factory to ViewModelFactories.createFromFragment, and
    // returns its result as the default factory.
    return app.viewmodel.hilt.ViewModelFactories.createFromFragment(this, super.getDefaultViewModelProviderFactory());
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Once a wrapper exists, the activity it resolves to must be the one passed here; reattaching
    // to a different activity fails this check.
    dagger.hilt.internal.Preconditions.checkState(
      contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not"
        + " be retained.");
    // If both onAttach overloads run for one attach, the null check on contextWrapper and the
    // injected flag keep the second call from repeating work.
    ensureContextWrapper();
    injectOnce();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a wrapper built around it, so views inflated for this fragment get
    // the Hilt wrapper as their context.
    return layoutInflater
      .cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }


  /** GeneratedComponentManager: the fragment component, built on first use by a(). */
  @Override
  public final Object generatedComponent() {
    return a();
  }
}
