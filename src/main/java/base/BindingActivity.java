/*
 * The constructor's context listener calls generatedComponent, which builds the component manager
 * on the first call only; the injected flag limits injection to one per activity, and the cast to
 * IntroActivity fails for any other subclass.
 */
package base;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import io.renbeza.ui.intro.IntroActivity;

/**
 * Hilt's base of the intro activity: once the activity has a context, the activity component
 * injects it (its navigator) through BaseInjector, and view models come from Hilt's factory.
 */
public abstract class BindingActivity<VB extends ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BindingActivity() {
        super();
        this.addOnContextAvailableListener(context -> {
            // The flag is set before injecting, so any later context-available callback skips
            // injection.
            if (!injected) {
                injected = true;
                ((BaseInjector) generatedComponent()).injectIntroActivity((IntroActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // The check is repeated under componentLock; because the field is volatile, the unlocked
        // first check sees a manager that another thread has finished building.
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
        return app.viewmodel.hilt.ViewModelFactories.createFromActivity(
                this, super.getDefaultViewModelProviderFactory());
    }
}
