package app.webview;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Read on demand, so the activity's overriding getDefaultViewModelProviderFactory is what gets
 * used.
 */
public final class ActivityFactoryLambda extends eh.l_2 implements dh.a_2 {
    public final ComponentActivity activity;

    public ActivityFactoryLambda(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object b() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        eh.j_2.f(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
