/*
 * Base activity that supplies a Hilt activity component and injects itself through a
 * context-available listener. a() builds the component manager on first use, and
 * generatedComponent exposes the same component. The default ViewModel factory is wrapped so that
 * Hilt view models can be created from this activity.
 */
package app.ui.locale;

import androidx.lifecycle.ViewModelProvider;
import base.BaseActivity;

public abstract class HiltViewBindingActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile so that the double-checked locking in a() publishes a fully built manager to other
     * threads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by ActivityContextListener the first time injection runs.
     */
    public boolean injected;

    public HiltViewBindingActivity() {
        super();
        this.injected = false;
        // Registered in the constructor so that injection runs once the activity's context becomes
        // available.
        this.addOnContextAvailableListener(new ActivityContextListener(this));
    }

    public final Object a() {
        // Checked again inside the lock, so the manager is created at most once even under
        // concurrent first calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        var basicFactory = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory so that view models can also be created by Hilt; the default
        // factory is passed in as the base.
        var factory = app.viewmodel.hilt.ViewModelFactories.createFromActivity(this, basicFactory);
        return factory;
    }

    /** GeneratedComponentManager: the activity component, built on first use by a(). */
    @Override
    public final Object generatedComponent() {
        return a();
    }
}
