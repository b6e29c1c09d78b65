/*
 * Base class for the favorites fragment that lazily builds the Hilt fragment component, wraps the
 * fragment's context, and injects once on attach. Every hook is final. Injection is written inline
 * in both onAttach overloads, casting the component to FavoritesFragmentInjector and passing this
 * as a FavoritesFragment. getContext and onGetLayoutInflater hand out the Hilt wrapper built in
 * ensureContextWrapper.
 */
package favorites;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


import io.renbeza.ui.main.favorites.FavoritesFragment;

public abstract class HiltViewBindingFavoritesFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB>
  implements dagger.hilt.internal.GeneratedComponentManager {

  /**
   * Built at most once, in generatedComponent; volatile lets the unlocked first read see a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Set true before injecting, so a later attach never injects twice, even if the first inject
   * threw.
   */
  public boolean injected = false;

  @Override public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Once a wrapper exists, the activity it resolves to must be this one; attaching to another
    // activity fails the check.
    dagger.hilt.internal.Preconditions.checkState(
      contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not"
        + " be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // Precondition: the component must implement FavoritesFragmentInjector and this fragment
      // must be a FavoritesFragment, or ClassCastException is thrown.
      final FavoritesFragmentInjector injector = ((FavoritesFragmentInjector) generatedComponent());
      injector.inject(((FavoritesFragment) this));
    }
  }

  @Override public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      final FavoritesFragmentInjector injector = ((FavoritesFragmentInjector) generatedComponent());
      injector.inject(((FavoritesFragment) this));
    }
  }

  @Override public final Object generatedComponent() {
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
   * Held as a plain ContextWrapper, so no cast to the Hilt wrapper type is needed when storing it.
   */
  public android.content.ContextWrapper contextWrapper;
  public boolean hasParentContext;

  /**
   * Built once from super.getContext(), which both onAttach overloads fill by calling super first;
   * hasParentContext stores the FragmentGetContextFix flag read at the same moment.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      final Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Null while there is no base context unless the stored flag is true; otherwise callers get the
   * Hilt wrapper.
   */
  @Override public final Context getContext() {
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return app.viewmodel.hilt.ViewModelFactories.createFromFragment(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a Hilt wrapper built around the inflater's context.
    return layoutInflater
      .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

}
