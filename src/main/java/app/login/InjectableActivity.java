package app.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import u4.ViewBindingHolder;

import xe.ViewBindingActivity;

public abstract class InjectableActivity<VB extends ViewBindingHolder> extends ViewBindingActivity<VB> implements pc.b_2 {
    /**
     * This is volatile so the unlocked null check in generatedComponent never sees a partly built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Injection is deferred to the context-available callback, which guards it with the
        // injected flag.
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
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return mc.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
