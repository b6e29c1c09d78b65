package app.webview;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

public abstract class GeneratedComponentActivity extends BaseActivity implements pc.b_2 {
    /**
     * Volatile, so the unlocked first check in a() sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public GeneratedComponentActivity() {
        // Registered in the constructor so it is in place before the context becomes available.
        addOnContextAvailableListener(new InjectOnContextListener(this));
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object a() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ActivityFactoryLambda reads this method, so the view model is built through the wrapped
        // factory.
        return mc.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
