/*
 * Supplies the activity's ViewModelStore when the lazy view model first resolves, so
 * LanguagesViewModel is kept in and looked up from that store.
 */
package io.renbeza.ui.languages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;



public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        // A null store fails here rather than later inside ViewModelLazy.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
