/*
 * Base activity that registers injection when it is constructed and supplies both the generated
 * component and a view-model factory. ComponentInjectListener reads its injected flag and its
 * component to perform injection once a context exists.
 */
package app.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.viewbinding.ViewBinding;

import base.BaseActivity;

public abstract class InjectableActivity<VB extends ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Registering in the constructor puts the listener in place before the first context
        // becomes available.
        addOnContextAvailableListener(new ComponentInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily created under double-checked locking.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        // Every call after the first reuses the same manager, so all callers share one component.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.viewmodel.hilt.ViewModelFactories.createFromActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
