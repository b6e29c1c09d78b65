package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import io.renbeza.app.RenbezaApplication;

public abstract class BaseApplication extends Application
    implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * The manager builds the AppComponent from this supplier when the component is first requested.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {

        @Override
        public Object get() {
          return new AppComponent(new ApplicationContextModule(BaseApplication.this));
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    // The flag keeps injection to a single run. The cast means this instance must be a
    // RenbezaApplication. Injection runs before super.onCreate(), so fields are set first.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent()).injectRenbezaApplication((RenbezaApplication) this);
    }
    super.onCreate();
  }
}
