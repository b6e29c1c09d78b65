/*
 * Supplies the held activity's default CreationExtras to WebActivity's ViewModelLazy each time it
 * is invoked. A Kotlin null check fails fast if the activity returns no extras.
 */
package app.webview;

import androidx.activity.ComponentActivity;

public final class ActivityExtrasLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity activity;

    public ActivityExtrasLambda(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
