/*
 * Base activity for the config screens that lazily builds its Hilt activity component and hands
 * view models a Hilt-aware factory. Injection is hooked through a listener registered in the
 * constructor, which fires once a context is available.
 */
package ui.config;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import app.viewmodel.hilt.ViewModelFactories;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class ConfigBaseActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager from
     * other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected;
    public final Object lock;

    public ConfigBaseActivity() {
        this.lock = new Object();
        this.injected = false;
        // Registering here ensures injection happens when the context arrives, before the
        // activity's subclasses use injected members.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second check under the lock stops two threads from each
        // building a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models can be created from this activity.
        return ViewModelFactories.createFromActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
