/*
 * Base activity that builds its Hilt activity component on first request and hands ViewModel
 * creation to a Hilt-aware factory wrapped around the default one. The constructor registers
 * InjectOnContextListener, which calls a() once the context is available, so the component and
 * injection exist before subclasses use them.
 */
package app.webview;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

public abstract class GeneratedComponentActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so that a thread which reads a non-null manager also sees it fully built without
     * taking the lock.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public GeneratedComponentActivity() {
        addOnContextAvailableListener(new InjectOnContextListener(this));
    }

    // Creates the component manager lazily with double-checked locking.
    public final Object a() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.viewmodel.hilt.ViewModelFactories.createFromActivity(this, super.getDefaultViewModelProviderFactory());
    }

    /** GeneratedComponentManager: the activity component, built on first use by a(). */
    @Override
    public final Object generatedComponent() {
        return a();
    }
}
