/*
 * Adds lazy component creation and one-time injection to an activity base class.
 */
package app.main;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableMainActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public InjectableMainActivity() {
        super();
        // The listener runs once a context is available and injects through a().
        addOnContextAvailableListener(new MainInjectionListener(this));
    }

    public final Object a() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads each building a manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models made for this activity can come from the
        // component.
        return app.viewmodel.hilt.ViewModelFactories.createFromActivity(this, super.getDefaultViewModelProviderFactory());
    }


    /** GeneratedComponentManager: the activity component, built on first use by a(). */
    @Override
    public final Object generatedComponent() {
        return a();
    }
}
