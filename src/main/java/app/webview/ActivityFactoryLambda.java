/*
 * Supplies the ViewModelProvider.Factory to WebActivity's ViewModelLazy by calling
 * getDefaultViewModelProviderFactory on the held activity. For a GeneratedComponentActivity that
 * call reaches the override that wraps the default factory. A null factory fails the Kotlin null
 * check.
 */
package app.webview;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public final class ActivityFactoryLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity activity;

    public ActivityFactoryLambda(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
