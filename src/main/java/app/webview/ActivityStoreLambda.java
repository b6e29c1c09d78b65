/*
 * Supplies the held activity's ViewModelStore to WebActivity's ViewModelLazy, so the WebViewModel
 * is kept in that activity's store. A null store fails the Kotlin null check.
 */
package app.webview;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

public final class ActivityStoreLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity activity;

    public ActivityStoreLambda(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
