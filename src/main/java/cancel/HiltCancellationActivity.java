package cancel;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt base of the cancellation activity: injection runs once, when the context becomes available,
 * through the activity component's CancelInjector; view models come from the Hilt factories.
 */
public abstract class HiltCancellationActivity<VB extends ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltCancellationActivity() {
        addOnContextAvailableListener(new CancelContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only one manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.viewmodel.hilt.ViewModelFactories.createFromActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
