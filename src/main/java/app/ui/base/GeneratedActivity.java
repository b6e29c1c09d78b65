/*
 * Base activity that ties a lazily built activity component to startup. The constructor registers
 * a listener that injects once a context is available, a() builds the component manager on first
 * use, and the default view-model factory is wrapped through ViewModelFactories.
 */
package app.ui.base;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class GeneratedActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public GeneratedActivity() {
      this.addOnContextAvailableListener(new ActivityContextListener(this));
   }

   public final Object a() {
      // Double-checked locking: the volatile field lets the unlocked check skip the lock once the
      // manager exists, and the second check stops two threads from creating two managers.
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = new ActivityComponentManager(this);
            }
         }
      }
      return componentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return app.viewmodel.hilt.ViewModelFactories.createFromActivity(
              this, super.getDefaultViewModelProviderFactory());
   }

    /** GeneratedComponentManager: the activity component, built on first use by a(). */
    @Override
    public final Object generatedComponent() {
        return a();
    }
}
