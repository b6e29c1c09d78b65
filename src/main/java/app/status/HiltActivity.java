/*
 * Base activity that builds its dependency component lazily and injects itself once its context is
 * available, through a ContextAvailableListener registered in the constructor. Its view-model
 * factory wraps the default factory through ViewModelFactories.
 */
package app.status;

import androidx.lifecycle.ViewModelProvider;
import app.viewmodel.hilt.ViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import base.BaseActivity;

public abstract class HiltActivity extends BaseActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltActivity(){
        super();

        this.addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    public final Object getComponent() {
        // The outer check skips the lock once a manager exists; the inner one stops two threads
        // from each building a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // StatusActivityFactoryProvider reads this factory, so StatusActivity's view model is
        // built through the wrapped one.
        return ViewModelFactories.createFromActivity(this, super.getDefaultViewModelProviderFactory());
    }

    /** GeneratedComponentManager: the activity component, built on first use by getComponent(). */
    @Override
    public final Object generatedComponent() {
        return getComponent();
    }
}
