package app.main;

import androidx.lifecycle.p0_2;

import app.base.BaseActivity;
import pc.b_2;

public abstract class InjectableMainActivity<VB extends u4.a_2> extends BaseActivity<VB> implements b_2 {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public InjectableMainActivity() {
        super();
        // Registered in the constructor, so injection runs as soon as a context is available.
        addOnContextAvailableListener(new MainInjectionListener(this));
    }

    @Override
    public final Object a() {
        // Double-checked locking. volatile keeps other threads from seeing a half-built manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public final p0_2.b_2 getDefaultViewModelProviderFactory() {
        return mc.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

}
